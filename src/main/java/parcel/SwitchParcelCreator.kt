/*
 * Rebuilds objects from a Parcel for many unrelated types, choosing the type by the index fixed
 * when the creator is built. createFromParcel and newArray switch on that same index, so one index
 * gives the same type in both. Indices 0–3, 9, 13, 15–17 and 23–26 use the tagged safe-parcel
 * layout: readHeader gives an end offset, fields are read by id in any order with unknown ids
 * skipped, and finish receives that offset. Indices 4–8, 27, 28 and the fallback read untagged
 * values in a fixed order that must match the writer exactly. Indices 10–12, 14 and 18–22 hand the
 * parcel to the type's own Parcel constructor, and any index outside 0–28 decodes a MessageInfo.
 */
package parcel

import safeparcel.ParcelReader
import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.common.server.response.zan
import com.jieli.bluetooth.bean.file.small.RecordData
import com.jieli.bluetooth.bean.file.small.SmallFileData
import com.jieli.bluetooth.bean.file.small.SmallFileInfo
import com.jieli.bluetooth.bean.file.small.file.HealthFile
import com.jieli.bluetooth.bean.file.small.file.v0.HeartRateRecord
import com.jieli.bluetooth.bean.file.small.file.v0.Record
import com.jieli.bluetooth.bean.file.small.file.v0.SleepRecord
import com.jieli.bluetooth.bean.file.small.file.v0.StepRecord
import com.jieli.bluetooth.bean.file.small.file.v0.WeightRecord
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice
import com.jieli.bluetooth.bean.message.MessageInfo
import com.jieli.bmp_convert.ConvertResult
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.EffectCategoryResponse
import com.ss.ugc.effectplatform.model.ResourceListModel
import com.ss.ugc.effectplatform.model.UrlModel

/**
 * Parcelable creator shared by several types; the index given at construction selects the type.
 */
class SwitchParcelCreator : Parcelable.Creator<Any>{
    @JvmField
    val mIndex:Int

    /**
     * Any Int is accepted without a check. A value outside 0–28, including a negative one, sends
     * both methods to their MessageInfo fallback.
     */
    constructor(index:Int){
        mIndex = index
    }

    /**
     * Reads one object starting at p's current data position. Each branch must consume exactly the
     * bytes its writer produced, because a caller reading several objects in a row continues from
     * wherever this leaves the position.
     */
    override fun createFromParcel(p: Parcel): Any {
        when(mIndex){
            0->{
                // The returned end offset bounds the loop below, so the fields of anything written
                // after this object are never taken as fields of this one.
                val end: Int = ParcelReader.readHeader(p)
                // These defaults stand when a field is absent: a parcel with neither field 1 nor
                // field 2 decodes as available false with status 0.
                var available:Boolean = false
                var status:Int = 0
                while (p.dataPosition() < end){
                    // Each field begins with this header int, which is passed to the field reader
                    // so it can read the value that follows.
                    var header:Int = p.readInt()
                    // toChar keeps only the low 16 bits of the header, where the safe-parcel
                    // format keeps the field id. Size bits in the upper half therefore do not stop
                    // a match on id 1 or 2. Every tagged branch below matches the same way.
                    when(header.toChar()){
                        1.toChar()->{
                            // If an id appears twice, the later value overwrites the earlier one.
                            // This holds in every tagged loop in this method.
                            available = ParcelReader.readBooleanField(header,p)
                        }
                        2.toChar()->{
                            status = ParcelReader.readIntField(header,p)
                        }
                        else->{
                            // Unknown ids are skipped rather than rejected, so a writer that adds
                            // new fields can still be decoded here.
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                // finish receives the same end offset from readHeader once the loop stops. Every
                // tagged branch pairs readHeader and finish this way.
                ParcelReader.finish(end,p)
                return ModuleAvailabilityResponse(available,status)
            }
            // Index 1 has a single tagged field. If field 1 is absent, intent stays null and
            // ModuleInstallIntentResponse receives null.
            1->{
                val end:Int = ParcelReader.readHeader(p)
                var intent:PendingIntent? = null
                while (p.dataPosition() < end){
                    var header:Int = p.readInt()

                    when(header.toChar()){
                        1.toChar()->{
                            // The parcelable, list and size readers take the parcel before the
                            // header, the reverse of the argument order used by the int, boolean,
                            // long and string readers.
                            intent = ParcelReader.readParcelableField(p,header,PendingIntent.CREATOR)
                        }else->{
                            ParcelReader.skipUnknownField(header,p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                return ModuleInstallIntentResponse(intent)
            }
            2->{
                // Index 2 swaps the roles of index 0: here field 1 is the int status and field 2
                // the boolean.
                val end:Int = ParcelReader.readHeader(p)
                var status:Int = 0
                var flag:Boolean = false
                while (p.dataPosition() < end){
                    val header:Int = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            status = ParcelReader.readIntField(header,p)
                        }
                        2.toChar()->{
                            flag = ParcelReader.readBooleanField(header,p)
                        }else->{
                            ParcelReader.skipUnknownField(header,p)
                        }
                    }
                }
                ParcelReader.finish(end,p)

                return ModuleInstallResponse(status,flag)
            }
            3->{
                val end:Int = ParcelReader.readHeader(p)
                var sessionId:Int = 0
                var state:Int = 0
                // downloaded and total are nullable. If field 3 or 4 is absent,
                // ModuleInstallStatusUpdate receives null rather than 0.
                var downloaded:Long? = null
                var total:Long? = null
                // errorCode defaults to 0 when field 5 is missing, as do the other int fields.
                var errorCode:Int = 0

                while (p.dataPosition() < end){
                    val header:Int = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            sessionId = ParcelReader.readIntField(header,p)
                        }
                        2.toChar()->{
                            state = ParcelReader.readIntField(header,p)
                        }
                        3.toChar()->{
                            downloaded = ParcelReader.readLongField(header,p)
                        }
                        4.toChar()->{
                            total = ParcelReader.readLongField(header,p)
                        }
                        5.toChar()->{
                            errorCode = ParcelReader.readIntField(header,p)
                        }else->{
                            ParcelReader.skipUnknownField(header,p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                // The arguments follow field ids 1 through 5 in order.
                return ModuleInstallStatusUpdate(sessionId,state, downloaded, total,errorCode)
            }
            4->{
                // Index 4 has no header and no field ids. Every read below must match the writer's
                // order and width exactly; one missing or extra read shifts every later value.
                val id = p.readString()
                val tags = p.createStringArrayList()
                val hintKeys = p.createStringArrayList()
                val name = p.readString()
                val desc = p.readString()
                val file = p.readString()
                // The four UrlModel reads use Effect's class loader. A null result at any of them
                // stops decoding with TypeCastException, so all four must be present.
                val iconUrl = p.readParcelable<UrlModel>(Effect::class.java.classLoader)
                    ?: throw TypeCastException("null cannot be cast to non-null type com.ss.ugc.effectplatform.model.UrlModel")
                val iconSmallUrl = p.readParcelable<UrlModel>(Effect::class.java.classLoader)
                    ?: throw TypeCastException("null cannot be cast to non-null type com.ss.ugc.effectplatform.model.UrlModel")
                val iconLargeUrl = p.readParcelable<UrlModel>(Effect::class.java.classLoader)
                    ?: throw TypeCastException("null cannot be cast to non-null type com.ss.ugc.effectplatform.model.UrlModel")
                val fileUrl = p.readParcelable<UrlModel>(Effect::class.java.classLoader)
                    ?: throw TypeCastException("null cannot be cast to non-null type com.ss.ugc.effectplatform.model.UrlModel")
                val sdkVersion = p.readInt()
                val extra = p.createStringArrayList()
                val source = p.createStringArrayList()
                val tag_icon_url = p.createStringArrayList()
                val effectSource = p.readString()
                val imagePath = p.createStringArrayList()
                // This count prefixes the sticker list. A negative count makes ArrayList(size)
                // throw IllegalArgumentException, and 0 gives an empty list without reading any
                // Effect.
                val size = p.readInt()
                val stickers = ArrayList<Effect>(size)
                for (i in 0 until size) {
                    // Each sticker is itself an Effect read through readParcelable, so Effects can
                    // nest. A null element aborts the whole decode with TypeCastException.
                    val item = p.readParcelable<Effect>(Effect::class.java.classLoader)
                        ?: throw TypeCastException("null cannot be cast to non-null type com.ss.ugc.effectplatform.model.Effect")
                    stickers.add(item)
                }
                val fileMd5 = p.readString()
                val fileDownloadSize = p.readInt()
                val type = p.readInt()

                val bigImageUrl = p.readString()
                // From here, most nullable strings are replaced with an empty string before they
                // reach Effect. fileMd5, description and the last four strings are passed on
                // exactly as read, possibly null.
                val checkNotNullBigImageUrl = bigImageUrl ?: ""

                val smallImageUrl = p.readString()
                val checkNotNullSmallImageUrl = smallImageUrl ?: ""

                val effectButtonUrl = p.readString()
                val checkNotNullEffectButtonUrl = effectButtonUrl ?: ""

                val effectIdInMaterialListUrl = p.readString()
                val checkNotNullEffectIdInMaterialListUrl = effectIdInMaterialListUrl ?: ""

                val thumbUrl = p.createStringArrayList()
                val description = p.readString()
                val footSource = p.readString()
                val checkNotNullFootSource = footSource ?: ""
                val fileMd5Guarded = p.readString()
                val checkNotNullFileMd5Guarded = fileMd5Guarded ?: ""
                val extraString = p.readString()
                val checkNotNullExtraString = extraString ?: ""
                val needPanel = p.readInt()
                // Only exactly 1 counts as true, so both 0 and 2 give false. The same ==1 test
                // applies to rewardAmount and buildBranch below.
                val isPbEffect = needPanel == 1

                val resourceUrl = p.readString()
                val checkNotNullResourceUrl = resourceUrl ?: ""
                val rewardAmount = p.readInt()
                val isRewardEffect = rewardAmount == 1

                val fileMd5Piped = p.readString()
                val checkNotNullFileMd5Piped = fileMd5Piped ?: ""

                val toneType = p.createStringArrayList()
                // A long is read at this point, so the writer must have put 8 bytes here. An int
                // written in its place would shift every later read.
                val appVersionMajor = p.readLong()
                val buildTag = p.readString()
                val checkNotNullBuildTag = buildTag ?: ""

                val aliasesA = p.createStringArrayList()
                val aliasesB = p.createStringArrayList()

                val responseBegin = p.readString()
                val sdkVersionName = responseBegin ?: ""

                val commitHash = p.readString()
                val buildHost = commitHash ?: ""

                val buildBranch = p.readInt()
                val isStatusOk = buildBranch == 1

                val buildTime = p.readString()
                val checkNotNullBuildTime = buildTime ?: ""

                val buildVersion = p.readString()
                val checkNotNullBuildVersion = buildVersion ?: ""

                val commitHashPiped = p.readString()
                val appVersionMajorPiped = p.readString()
                val appVersionMinor = p.readString()
                val appVersionPatch = p.readString()

                // tags and extra fall back to empty lists. hintKeys, source, tag_icon_url,
                // imagePath, thumbUrl, toneType, aliasesA and aliasesB are passed through even
                // when null.
                val effect = Effect(id ?: "",
                    tags ?: ArrayList<String>(), hintKeys, name ?: "", desc ?: "", file ?: "", iconUrl, iconSmallUrl, iconLargeUrl, fileUrl, sdkVersion, extra ?: ArrayList<String>(), source, tag_icon_url, effectSource ?: "", imagePath, stickers, fileMd5, fileDownloadSize, type, checkNotNullBigImageUrl, checkNotNullSmallImageUrl, checkNotNullEffectButtonUrl, checkNotNullEffectIdInMaterialListUrl, thumbUrl, description, checkNotNullFootSource, checkNotNullFileMd5Guarded, checkNotNullExtraString, isPbEffect, checkNotNullResourceUrl, isRewardEffect,checkNotNullFileMd5Piped,toneType,appVersionMajor,checkNotNullBuildTag,aliasesA,aliasesB,sdkVersionName,buildHost,isStatusOk,checkNotNullBuildTime,checkNotNullBuildVersion,commitHashPiped,appVersionMajorPiped,appVersionMinor,appVersionPatch)

                // These last three values follow the constructor's data in the parcel and are
                // applied through setters. A null list becomes an empty one, but modelNames is set
                // even when null.
                val requirementKeys = p.createStringArrayList()
                val checkNotNullRequirementKeys = requirementKeys ?: ArrayList<String>()
                effect.setRequirements(checkNotNullRequirementKeys)

                val types = p.createStringArrayList()
                val checkNotNullTypes = types ?: ArrayList<String>()
                effect.setTypes(checkNotNullTypes)

                val modelNames = p.readString()
                effect.setModel_names(modelNames)
                return effect
            }
            5->{
                // Index 5 is also fixed-order. Unlike index 4, its strings are passed on as read,
                // so nulls reach EffectCategoryResponse unchanged.
                val id = p.readString()
                val name = p.readString()
                val tips = p.readString()
                val description = p.readString()
                val diySource = p.readString()


                // beauty and fileList are single Effects read with EffectCategoryResponse's class
                // loader. A null result is kept rather than rejected.
                val beauty = p.readParcelable<Effect>(EffectCategoryResponse::class.java.classLoader)
                val fileList = p.readParcelable<Effect>(EffectCategoryResponse::class.java.classLoader)

                val beautySize = p.readInt()
                // The list is typed Effect?, so a null element takes its slot and the list length
                // stays equal to beautySize. A negative count throws IllegalArgumentException from
                // ArrayList's constructor.
                val list = ArrayList<Effect?>(beautySize)
                for (i in 0 until beautySize) {
                    list.add(p.readParcelable<Effect>(EffectCategoryResponse::class.java.classLoader))
                }

                val tag_icon_url = p.createStringArrayList()

                val effectSource = p.readString()

                val fileSize = p.readInt()

                val versionList = ArrayList<Effect?>(fileSize)
                for (i in 0 until fileSize) {
                    versionList.add(p.readParcelable<Effect>(EffectCategoryResponse::class.java.classLoader))
                }

                // Any non-zero int counts as true here, so 2 gives true. In index 4, the ==1 tests
                // would give false for the same value.
                val isContract = p.readInt() != 0

                val effectListSource = p.readString()
                return EffectCategoryResponse(id, name,
                    tips, description, diySource, beauty,
                    fileList, list, tag_icon_url, effectSource, versionList, isContract,
                    effectListSource
                )
            }
            6->{
                // Three strings are read in order. The middle one is named size but is read as a
                // string, so the writer must have written a string there too.
                val uri = p.readString()
                val size = p.readString()
                val url = p.readString()
                return ResourceListModel.ResourceListBean(uri, size, url)
            }
            7->{
                // A count is followed by that many beans read with ResourceListModel's class
                // loader. Null elements are kept, and a negative count throws from ArrayList's
                // constructor.
                val len: Int = p.readInt()
                val resourceList = ArrayList<ResourceListModel.ResourceListBean?>(len)
                for (i in 0 until len) {
                    resourceList.add(
                        p.readParcelable<ResourceListModel.ResourceListBean>(
                            ResourceListModel::class.java.classLoader
                        )
                    )
                }
                val minVideoVersion = p.createStringArrayList()
                val title = p.readString()
                val videoTip = p.readString()
                return ResourceListModel(resourceList, minVideoVersion, title, videoTip)
            }
            8->{
                // The string list comes first and the single string second, matching the order of
                // UrlModel's arguments.
                val urlList = p.createStringArrayList()
                val uri = p.readString()
                return UrlModel(urlList, uri)
            }
            9->{
                // Index 9 reads four tagged fields: features, flag, name and extra, with ids 1 to
                // 4. Absent fields leave null, or false for the flag.
                val end:Int = ParcelReader.readHeader(p)
                var features:ArrayList<Feature>? = null
                var extra:String? = null
                var flag:Boolean = false
                var name:String? = null
                while (p.dataPosition() < end){
                    val header:Int = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                           // The list is built with Feature.CREATOR. features stays null if field
                           // 1 never appears.
                           features = ParcelReader.readListField(p, header, Feature.CREATOR)
                        }
                        2.toChar()->{
                            flag = ParcelReader.readBooleanField(header, p)
                        }
                        3.toChar()->{
                            name = ParcelReader.readStringField(header, p)
                        }
                        4.toChar()->{
                            extra = ParcelReader.readStringField(header, p)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                // The constructor takes the fields in id order: features, flag, name, extra.
                return ApiFeatureRequest(features, flag, name, extra)
            }
            10->{
                // Indices 10, 11 and 12 pass the parcel to the type's Parcel constructor, which
                // does all the reading. This creator only picks the type.
                return RecordData(p)
            }
            11->{
                return SmallFileData(p)
            }
            12->{
                return SmallFileInfo(p)
            }
            13->{
                // Index 13: field 1 is version, field 2 is name and field 3 is type. Missing ints
                // stay 0 and a missing name stays null.
                val end:Int = ParcelReader.readHeader(p)
                var version:Int = 0
                var name:String? = null
                var type:Int = 0

                while (p.dataPosition() < end){
                    val header:Int = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            name = ParcelReader.readStringField(header, p)
                        }
                        3.toChar()->{
                            type = ParcelReader.readIntField(header, p)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                // FavaDiagnosticsEntity receives the three fields in id order.
                return FavaDiagnosticsEntity(version, name, type)
            }
            14->{
                // As with 10–12, HealthFile reads its own data from the current position of p.
                return HealthFile(p)
            }
            15->{
                // Index 15: field 1 is an int and field 2 a StringToIntConverter read through that
                // type's CREATOR.
                val end:Int = ParcelReader.readHeader(p)
                var converter:StringToIntConverter? = null
                var version:Int = 0
                while (p.dataPosition() < end){
                    val header:Int = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            converter = ParcelReader.readParcelableField(p, header, StringToIntConverter.CREATOR)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                // zaa receives version first and converter second. If field 2 is absent, converter
                // is null.
                return zaa(version, converter)
            }
            16->{
                // Index 16: field 1 is version and field 2 a list read with zac.CREATOR.
                // StringToIntConverter takes the list first, so the argument order reverses the
                // ids.
                val end:Int = ParcelReader.readHeader(p)
                var entries:ArrayList<zac>? = null
                var version:Int = 0
                while (p.dataPosition() < end){
                    val header:Int = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            entries = ParcelReader.readListField(p, header, zac.CREATOR)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                return StringToIntConverter(entries, version)
            }
            17->{
                // Index 17: field 1 is version, field 2 is key and field 3 is value. A missing key
                // stays null and a missing value stays 0.
                val end = ParcelReader.readHeader(p)
                var version:Int = 0
                var key:String? = null
                var value:Int = 0
                while (p.dataPosition() < end){
                    val header = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            key = ParcelReader.readStringField(header, p)
                        }
                        3.toChar()->{
                            value = ParcelReader.readIntField(header, p)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                // zac receives the three fields in id order.
                return zac(version, key, value)
            }
            18->{
                // Indices 18 to 22 delegate the same way: each type's Parcel constructor reads
                // from the current position of p.
                return HeartRateRecord(p)
            }
            19->{
                return Record(p)
            }
            20->{
                return SleepRecord(p)
            }
            21->{
                return StepRecord(p)
            }
            22->{
                return WeightRecord(p)
            }
            23->{
                // Index 23 reads version, key and field as ids 1, 2 and 3, but zam takes them as
                // field, key, version. The argument order is the reverse of the ids.
                val end:Int = ParcelReader.readHeader(p)
                var key:String? = null
                var version:Int = 0
                var field:FastJsonResponse.Field<*, *>? = null
                while (p.dataPosition() < end){
                    val header = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            key = ParcelReader.readStringField(header, p)
                        }
                        3.toChar()->{
                            // The parcelable is read with FastJsonResponse.Field.CREATOR. field
                            // stays null if id 3 is absent.
                            field = ParcelReader.readParcelableField(p, header, FastJsonResponse.Field.CREATOR)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                return zam(field, key, version)
            }
            24->{
                val end:Int = ParcelReader.readHeader(p)
                // Index 24: field 2 is a list read with zal.CREATOR and field 3 a class name. zan
                // receives version, className, entries, so ids 2 and 3 trade places in the call.
                var entries:ArrayList<zal>? = null
                var version:Int = 0
                var className:String? = null
                while (p.dataPosition() < end){
                    val header = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            entries = ParcelReader.readListField(p, header, zal.CREATOR)
                        }
                        3.toChar()->{
                            className = ParcelReader.readStringField(header, p)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                return zan(version, className, entries)
            }
            25->{
                // Index 25 mirrors index 24 with ids 2 and 3 swapped. Field 2 is the class name
                // and field 3 a list read with zam.CREATOR.
                val end:Int = ParcelReader.readHeader(p)
                var className:String? = null
                var version:Int = 0
                var entries:ArrayList<zam>? = null
                while (p.dataPosition() < end){
                    val header = p.readInt()
                    when(header.toChar()){
                        1.toChar()->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            className = ParcelReader.readStringField(header, p)
                        }
                        3.toChar()->{
                            entries = ParcelReader.readListField(p, header, zam.CREATOR)
                        }
                        else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                // zal receives version, className and entries. Either of the last two is null if
                // its field is missing.
                return zal(version, className, entries)
            }
            26->{
                // Index 26: field 2 is not decoded here. Its bytes are copied as they stand into a
                // separate Parcel that SafeParcelResponse receives.
                val end:Int = ParcelReader.readHeader(p)

                var version:Int = 0
                var data:Parcel? = null
                var fields:zan? = null
                while (p.dataPosition() < end){
                    val header = p.readInt()
                    when(header.toChar()){
                        1.toChar() ->{
                            version = ParcelReader.readIntField(header, p)
                        }
                        2.toChar()->{
                            // copy the raw bytes of this field into a parcel of its own
                            val size = ParcelReader.readSize(header, p)
                            // Suppose start is 120 and size is 32. appendFrom copies bytes 120
                            // through 151 into data, and the position then moves to 152, just past
                            // the field. Without setDataPosition, the loop would read the copied
                            // payload as headers.
                            val start = p.dataPosition()
                            if (size != 0){
                                // The obtained Parcel is not recycled in this branch. It is
                                // handed, holding the copied bytes, to SafeParcelResponse.
                                data = Parcel.obtain()
                                data.appendFrom(p, start, size)
                                p.setDataPosition(start + size)
                            } else {
                                // A zero-length payload gives null rather than an empty Parcel, so
                                // SafeParcelResponse receives null data.
                                data = null
                            }
                        }
                        3.toChar()->{
                            // The field list is read with zan.CREATOR and stays null if field 3 is
                            // absent.
                            fields = ParcelReader.readParcelableField(p, header, zan.CREATOR)
                        }else->{
                            ParcelReader.skipUnknownField(header, p)
                        }
                    }
                }
                ParcelReader.finish(end,p)
                return SafeParcelResponse(version, data, fields)
            }
            27->{
                // Index 27 fills a new HistoryBluetoothDevice through its fields in a fixed order
                // of strings, ints, a byte, doubles and longs. The order and widths must match the
                // writer exactly.
                val r = HistoryBluetoothDevice()
                r.a = p.readString()
                r.b_3 = p.readInt()
                // This string must be non-null. !! throws NullPointerException on null and aborts
                // the decode.
                r.c = p.readString()!!
                r.d = p.readString()
                r.e = p.readString()
                r.f = p.readInt()
                r.g = p.readInt()
                r.h = p.readInt()
                r.i = p.readInt()
                r.j = p.readInt()
                r.k = p.readInt()
                // Only a byte equal to 1 becomes true. 0 and every other byte give false.
                r.l = p.readByte() == 1.toByte()
                r.m = p.readDouble()
                r.n = p.readDouble()
                r.o = p.readLong()
                r.p = p.readDouble()
                r.q = p.readDouble()
                r.r = p.readLong()
                return r
            }
            28->{
                // Index 28 reads five ints in fixed order into a new ConvertResult.
                val r = ConvertResult()
                r.a = p.readInt()
                r.b = p.readInt()
                r.c = p.readInt()
                r.d = p.readInt()
                r.e = p.readInt()
                return r
            }
            else->{
                // Every index not matched above, including negatives, lands here. It reads a
                // string, an int, two strings and a long, in that order, into a new MessageInfo.
                val r = MessageInfo()
                r.a = p.readString()
                r.b = p.readInt()
                r.c = p.readString()
                r.d = p.readString()
                r.e = p.readLong()
                return r


            }
        }
    }

    /**
     * Uses the same index-to-type mapping as createFromParcel, so a creator built for one index
     * returns arrays of the type it decodes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when(mIndex){
            0->{
                // arrayOfNulls makes an array whose runtime element type is the concrete class.
                // The cast to Array<Any?> succeeds because JVM arrays are covariant, but storing
                // an object of another type later throws ArrayStoreException. A negative size
                // throws NegativeArraySizeException.
                return arrayOfNulls<ModuleAvailabilityResponse>(size) as Array<Any?>
            }
            1->{
                return arrayOfNulls<ModuleInstallIntentResponse>(size) as Array<Any?>
            }
            2->{
                return arrayOfNulls<ModuleInstallResponse>(size) as Array<Any?>
            }
            3->{
                return arrayOfNulls<ModuleInstallStatusUpdate>(size) as Array<Any?>
            }
            4->{
                // The Effect array matches index 4, which createFromParcel decodes field by field.
                return arrayOfNulls<Effect>(size) as Array<Any?>
            }
            5->{
                return arrayOfNulls<EffectCategoryResponse>(size) as Array<Any?>
            }
            6->{
                return arrayOfNulls<ResourceListModel.ResourceListBean>(size) as Array<Any?>
            }
            7->{
                return arrayOfNulls<ResourceListModel>(size) as Array<Any?>
            }
            8->{
                return arrayOfNulls<UrlModel>(size) as Array<Any?>
            }
            9->{
                return arrayOfNulls<ApiFeatureRequest>(size) as Array<Any?>
            }
            10->{
                return arrayOfNulls<RecordData>(size) as Array<Any?>
            }
            11->{
                return arrayOfNulls<SmallFileData>(size) as Array<Any?>
            }
            12->{
                return arrayOfNulls<SmallFileInfo>(size) as Array<Any?>
            }
            13->{
                return arrayOfNulls<FavaDiagnosticsEntity>(size) as Array<Any?>
            }
            14->{
                return arrayOfNulls<HealthFile>(size) as Array<Any?>
            }
            15->{
                return arrayOfNulls<zaa>(size) as Array<Any?>
            }
            16->{
                return arrayOfNulls<StringToIntConverter>(size) as Array<Any?>
            }
            17->{
                return arrayOfNulls<zac>(size) as Array<Any?>
            }
            18->{
                return arrayOfNulls<HeartRateRecord>(size) as Array<Any?>
            }
            19->{
                return arrayOfNulls<Record>(size) as Array<Any?>
            }
            20->{
                return arrayOfNulls<SleepRecord>(size) as Array<Any?>
            }
            21->{
                return arrayOfNulls<StepRecord>(size) as Array<Any?>
            }
            22->{
                return arrayOfNulls<WeightRecord>(size) as Array<Any?>
            }
            23->{
                return arrayOfNulls<zam>(size) as Array<Any?>
            }
            24->{
                return arrayOfNulls<zan>(size) as Array<Any?>
            }
            25->{
                return arrayOfNulls<zal>(size) as Array<Any?>
            }
            26->{
                // Arrays for index 26 hold SafeParcelResponse, the type whose branch copies field
                // 2 into its own Parcel.
                return arrayOfNulls<SafeParcelResponse>(size) as Array<Any?>
            }
            27->{
                return arrayOfNulls<HistoryBluetoothDevice>(size) as Array<Any?>
            }
            28->{
                return arrayOfNulls<ConvertResult>(size) as Array<Any?>
            }
            else->{
                // This fallback matches createFromParcel's else branch, so any unmatched index
                // gives MessageInfo arrays.
                return arrayOfNulls<MessageInfo>(size) as Array<Any?>
            }
        }
    }

}
