/*
 * One holder class stands behind many unrelated callback interfaces: each instance keeps a single
 * untyped target plus an integer kind, and each method casts target to the one type it needs. The
 * constructor used decides which methods can work, because calling a method whose cast does not
 * match target throws ClassCastException. The methods cover several areas: web-socket channel
 * intents and messages, keyed listener lists, collapsed extended-button sizing, token-refresh
 * back-off, file-transfer command callbacks, chunked upload reads and transport runtime wiring.
 * The methods share no state except target, and no call order is needed between them.
 */
package app.dispatch;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.billingclient.api.u_2;
import com.bumptech.glide.load.data.g;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.MainClientMsgListener;
import com.bytedance.common.wschannel.WsChannelImpl;
import com.bytedance.common.wschannel.WsChannelSdk2;
import com.bytedance.common.wschannel.WsConstants;
import com.bytedance.common.wschannel.app.OnMessageReceiveListener;
import com.bytedance.common.wschannel.event.ChannelType;
import com.bytedance.common.wschannel.event.ConnectEvent;
import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.retrofit2.m0_2;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.common.internal.f0_2;
import com.google.android.gms.internal.firebase_auth_api.zzact;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.k_2;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.d;
import com.google.zxing.client.android.R$id;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.filebrowse.bean.SDCardBean;
import com.ttnet.org.chromium.net.impl.c0;
import com.ttnet.org.chromium.net.impl.d0_2;
import com.ttnet.org.chromium.net.impl.g0_2;
import com.ttnet.org.chromium.net.impl.h0_2;

import app.activity.ActivityStarter;
import app.devicehistory.TaggedHolder;
import app.error.CommandError;
import app.files.FilePath;
import app.filetransfer.FileTransferTask;
import app.inject.InstanceSource;
import app.loader.DataLoader;
import app.loader.LoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.ResourceDataLoader;
import app.logging.ScopedLogger;
import app.net.KeyedLists;
import app.net.LongList;
import app.net.RuntimeHolder;
import app.rcspcmd.ExternParamRequest;
import app.rcspcmd.ReadExternParamCommand;
import app.streamloader.StreamLoader;
import app.transfer.FileTransferManager;
import app.transport.ExecutorSourceFactory;
import app.transport.TransportComponent;
import app.util.LogUtil2;
import app.util4.GeneralTask;
import app.util5.SharedHelper;
import rcsp.OperationCallback;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.chromium.e;
import org.json.JSONObject;

/**
 * Each interface method here works only when target holds the type that method casts to. Methods
 * from the other interfaces still exist but fail on a cast mismatch.
 */
public final class DispatchHolder implements k_2, OnFailureListener, h0_2, ActivityStarter, LoaderFactory, g, OperationCallback {
    /**
     * Volatile, so a reference written by one thread is seen fully by any thread that reads this
     * static slot afterwards.
     */
    public static volatile DispatchHolder instance;

    /**
     * Chooses the branch in the int constructor and in build(). The Firebase constructor fixes it
     * at 14.
     */
    public final int kind;
    /**
     * Left non-final and public, so its runtime type is whatever the chosen constructor or a
     * caller stored here.
     */
    public Object target;

    public DispatchHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates target from kind alone. For example, kind 13 gives an empty HashMap, and any kind
     * not listed, such as 0, gives a HashSet.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // A set backed by a WeakHashMap loses an element once nothing else strongly
                // references it.
                target = Collections.newSetFromMap(new WeakHashMap());
                return;
            // Kind 7 leaves target null, so methods that dereference it fail until a caller
            // assigns one.
            case 7:
                // do nothing
                return;
            case 10:
                target = new com.google.android.gms.auth.api.signin.internal.g(11);
                return;
            case 11:
                target = new KeyedLists(false);
                return;
            case 13:
                target = new HashMap();
                return;
            default:
                target = new HashSet();
        }
    }

    /**
     * Fills target with a Bundle of sign-in parameters for the "twitter.com" provider. The
     * parameters are the app's API key, an empty custom-params bundle, the client version, the
     * tenant id and the app name.
     */
    public DispatchHolder(FirebaseAuth auth) {
        kind = 14;
        Bundle bundle = new Bundle();
        target = bundle;
        Bundle bundle2 = new Bundle();
        d firebaseApp = auth.a;
        firebaseApp.a();
        bundle.putString("com.google.firebase.auth.KEY_API_KEY", firebaseApp.c.a);
        bundle.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "twitter.com");
        bundle.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", bundle2);
        bundle.putString("com.google.firebase.auth.internal.CLIENT_VERSION", zzact.zza().zzb());
        String tenantId;
        // The tenant id is read while holding the same monitor the auth object guards it with, so
        // a concurrent update is not seen half-applied.
        synchronized (auth.h) {
            tenantId = auth.i;
        }
        bundle.putString("com.google.firebase.auth.KEY_TENANT_ID", tenantId);
        d appForName = auth.a;
        appForName.a();
        bundle.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", appForName.b);
        // The custom auth domain key is present in the bundle but mapped to null.
        bundle.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null);
    }

    @Override
    public void a() {
    }

    @Override
    public int b() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    /**
     * Rewinds the buffer to position 0 before returning it, so the reader starts at the first byte
     * again; the limit is left unchanged.
     */
    @Override
    public Object c() {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    // Maps the service's numeric connection state onto ConnectionState and updates the channel.
    public ConnectionState updateConnectionState(int i, int i2) {
        // Status codes 1 to 4 map to named states. Code 0 and any other value, for example 9, stay
        // CONNECTION_UNKNOWN.
        ConnectionState connectionState = ConnectionState.CONNECTION_UNKNOWN;
        if (i2 != 0) {
            if (i2 == 1) {
                connectionState = ConnectionState.CONNECTING;
            } else if (i2 == 2) {
                connectionState = ConnectionState.CONNECT_FAILED;
            } else if (i2 == 3) {
                connectionState = ConnectionState.CONNECT_CLOSED;
            } else if (i2 == 4) {
                connectionState = ConnectionState.CONNECTED;
            }
        }
        if (Logger.debug()) {
            Logger.d("AbsWsClientService", "state = " + i2 + " connectionState = " + connectionState);
        }
        ((MainClientMsgListener) target).getClass();
        // With no channel registered under id i, the mapped state is only returned and nothing is
        // updated.
        WsChannelImpl wsChannel = WsChannelSdk2.getChannel(i);
        if (wsChannel != null) {
            wsChannel.f = connectionState;
            // A closed channel is unregistered only while its g flag reads true. Other states just
            // overwrite the stored state.
            if (connectionState == ConnectionState.CONNECT_CLOSED && wsChannel.g.get()) {
                WsChannelSdk2.unregister(wsChannel.a_4.channelId);
            }
        }
        return connectionState;
    }

    @Override
    public DataLoader build(MultiLoaderFactory model) {
        // Kind 9 needs target to be Resources and wraps a loader from Uri to ParcelFileDescriptor.
        // Every other kind needs target of the type StreamLoader accepts.
        switch (kind) {
            case 9:
                DataLoader filePathModelLoader = model.build(Uri.class, ParcelFileDescriptor.class);
                Resources secondary = (Resources) target;
                return new ResourceDataLoader(secondary, filePathModelLoader);
            default:
                return new StreamLoader((com.google.android.gms.auth.api.signin.internal.g) target);
        }
    }

    /**
     * Dispatches a broadcast intent by its action string. Connection and sync actions update
     * channel state, progress actions go to the link-progress listener, and payload actions become
     * Messages passed to handleMessage. Unknown actions do nothing. Any throwable is printed, not
     * rethrown, and the msg_count debug log runs in every case.
     */
    public void handleIntent(Intent intent) {
        try {
            String action = intent.getAction();
            if ("com.bytedance.article.wschannel.receive.connection".equals(action)) {
                // The extras class loader is set before the parcelable is read, so the parcel can
                // be rebuilt as the connection model class.
                intent.setExtrasClassLoader(com.bytedance.common.wschannel.model.b.class.getClassLoader());
                com.bytedance.common.wschannel.model.b connection = (com.bytedance.common.wschannel.model.b) intent.getParcelableExtra("connection");
                try {
                    // The channel's state is updated first, so the listener receiving the connect
                    // event already sees the new state on the channel.
                    ConnectionState connectionState = updateConnectionState(connection.d, connection.b);
                    ConnectEvent event = new ConnectEvent(connectionState, ChannelType.of(connection.e), connection.d);
                    JSONObject json = connection.j();
                    WsChannelImpl wsChannel = WsChannelSdk2.getChannel(event.mChannelId);
                    if (wsChannel != null) {
                        OnMessageReceiveListener onMessageReceiveListener = wsChannel.b_3;
                        if (onMessageReceiveListener != null) {
                            onMessageReceiveListener.onReceiveConnectEvent(event, json);
                        }
                    }
                    // 99 means the state is not reported as link progress
                    int linkStatus = 1;
                    // Goes by enum declaration order: ordinal 2 reports lp_status 1, ordinal 4
                    // reports lp_status 0, and every other ordinal gives 99.
                    int ordinal = connectionState.ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 4) {
                            linkStatus = 99;
                        } else {
                            linkStatus = 0;
                        }
                    }
                    // The listener is fetched again for the call. A JSON or listener exception
                    // here is swallowed without affecting the event already delivered.
                    if (99 != linkStatus && WsConstants.getLinkProgressChangeListener() != null) {
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("lp_status", linkStatus);
                            WsConstants.getLinkProgressChangeListener().onLinkProgressChange("CMP_RECEIVE_CONNECTION", jSONObject);
                        } catch (Exception e) {
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if ("com.bytedance.article.wschannel.syncconnectstate".equals(action)) {
                Logger.d("AbsWsClientService", "sync socket state");
                intent.setExtrasClassLoader(com.bytedance.common.wschannel.model.b.class.getClassLoader());
                // A sync only refreshes stored states for each non-null entry. It fires no connect
                // events and no progress reports.
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("connection");
                if (parcelableArrayListExtra != null) {
                    int size = parcelableArrayListExtra.size();
                    int index = 0;
                    while (index < size) {
                        com.bytedance.common.wschannel.model.b syncConnection = (com.bytedance.common.wschannel.model.b) parcelableArrayListExtra.get(index);
                        if (syncConnection != null) {
                            updateConnectionState(syncConnection.d, syncConnection.b);
                        }
                        index++;
                    }
                }
            } else if ("com.bytedance.article.wschannel.receive.progress".equals(action)) {
                Logger.d("AbsWsClientService", "link process");
                // The progress name is taken out of the JSON, so the listener gets only the
                // remaining fields. An unparsable or missing string ends in the empty catch, and
                // an empty name reports nothing.
                String linkProgress2 = intent.getStringExtra("link_progress");
                try {
                    JSONObject json = new JSONObject(linkProgress2);
                    String linkProgressName = (String) json.remove("link_progress");
                    if (!TextUtils.isEmpty(linkProgressName) && WsConstants.getLinkProgressChangeListener() != null) {
                        WsConstants.getLinkProgressChangeListener().onLinkProgressChange(linkProgressName, json);
                    }
                } catch (Exception e3) {
                }
            } else {
                // Both payload actions reuse handleMessage synchronously, using what codes 40 and
                // 41, so intents and Messages share one delivery path.
                intent.setExtrasClassLoader(WsChannelMsg.class.getClassLoader());
                if ("com.bytedance.article.wschannel.receive.payload".equals(action)) {
                    WsChannelMsg payload = (WsChannelMsg) intent.getParcelableExtra("payload");
                    Message message = new Message();
                    message.what = 40;
                    message.getData().putParcelable("payload", payload);
                    handleMessage(message);
                } else if ("com.bytedance.article.wschannel.send.payload".equals(action)) {
                    String payloadMd5 = intent.getStringExtra("payload_md5");
                    // A missing send_result extra counts as a successful send.
                    boolean sendResult = intent.getBooleanExtra("send_result", true);
                    Message message2 = new Message();
                    message2.what = 41;
                    message2.getData().putString("payload_md5", payloadMd5);
                    message2.getData().putBoolean("send_result", sendResult);
                    handleMessage(message2);
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        if (Logger.debug()) {
            Logger.d("AbsWsClientService", "count = " + intent.getIntExtra("msg_count", -1));
        }
    }

    /**
     * Code 40 passes the parceled message to the listener of the channel matching its id. Code 41
     * is only logged when debugging. Any other code, or a failure, is dropped after printing.
     */
    public void handleMessage(Message message) {
        try {
            message.getData().setClassLoader(WsChannelMsg.class.getClassLoader());
            int i = message.what;
            if (i == 40) {
                Parcelable parcelable = message.getData().getParcelable("payload");
                // The instanceof test also rejects a null payload, so a missing extra reaches no
                // listener.
                if (parcelable instanceof WsChannelMsg) {
                    WsChannelMsg wsChannelMsg = (WsChannelMsg) parcelable;
                    if (Logger.debug()) {
                        Logger.d("AbsWsClientService", "get wsChannelMsg = " + wsChannelMsg.toString());
                    }
                    if (wsChannelMsg != null) {
                        WsChannelImpl wsChannel = WsChannelSdk2.getChannel(wsChannelMsg.getChannelId());
                        if (wsChannel != null) {
                            OnMessageReceiveListener onMessageReceiveListener = wsChannel.b_3;
                            if (onMessageReceiveListener != null) {
                                onMessageReceiveListener.onReceiveMsg(wsChannelMsg);
                            }
                        }
                    }
                }
            } else if (i == 41) {
                String str = message.getData().getString("payload_md5");
                boolean z = message.getData().getBoolean("send_result");
                if (Logger.debug()) {
                    Logger.d("AbsWsClientService", "get payloadMd5 = " + str + " sendResult = " + z);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    /**
     * The first listener for a key creates a list and stores it with put. Later listeners are
     * appended to the list already in the map, so one key keeps every listener added under it.
     */
    public void addToListenerMap(Object listener, String listenerKey) {
        LongList list = (LongList) ((KeyedLists) target).map.get(listenerKey);
        if (list == null) {
            LongList list2 = new LongList();
            list2.add(listener);
            ((KeyedLists) target).put(listenerKey, list2);
            return;
        }
        list.add(listener);
    }

    @Override
    public ViewGroup.LayoutParams i() {
        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) target;
        return new ViewGroup.LayoutParams(extendedFab.getCollapsedSize(), extendedFab.getCollapsedSize());
    }

    /**
     * Builds a transport component from the Context in target, or throws IllegalStateException
     * naming Context when target is null.
     */
    public TransportComponent buildComponent() {
        Context appContext = (Context) target;
        if (appContext != null) {
            TransportComponent component = new TransportComponent();
            component.executorSource = com.google.android.datatransport.runtime.dagger.internal.a_2.a(ExecutorSourceFactory.INSTANCE);
            TaggedHolder taggedContext = new TaggedHolder(appContext, 3);
            component.contextHolder = taggedContext;
            // The context holder is stored on the component first, because the task source and
            // scheduler config below are built from it.
            org.chromium.a_2 chromiumHolder = new org.chromium.a_2(taggedContext, 9);
            component.taskSource = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new GeneralTask(taggedContext, 16, chromiumHolder, false));
            TaggedHolder taggedContext2 = component.contextHolder;
            component.schedulerConfig = new com.google.android.gms.auth.api.signin.internal.g(taggedContext2);
            InstanceSource sharedSource = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new SharedHelper(taggedContext2));
            com.google.android.gms.auth.api.signin.internal.g schedulerConfigProvider = component.schedulerConfig;
            InstanceSource backendRegistryProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new FilePath(20, schedulerConfigProvider, sharedSource));
            component.backendRegistry = backendRegistryProvider;
            e chromiumConfig = new e(9);
            TaggedHolder taggedContext3 = component.contextHolder;
            // A single backend-registry provider instance is handed to this holder, the upload
            // manager, the wiring object and the runtime holder, so all of them share one
            // registry.
            com.google.common.reflect.x_2 schedulerHolder = new com.google.common.reflect.x_2(taggedContext3, 10, backendRegistryProvider, chromiumConfig);
            InstanceSource executorSource = component.executorSource;
            InstanceSource taskSource = component.taskSource;
            FileTransferManager uploadInitiator = new FileTransferManager(executorSource, taskSource, schedulerHolder, backendRegistryProvider, backendRegistryProvider);
            m0_2 wiring = new m0_2();
            wiring.c = taggedContext3;
            wiring.d = taskSource;
            wiring.e = backendRegistryProvider;
            wiring.f = schedulerHolder;
            wiring.a = executorSource;
            wiring.b = backendRegistryProvider;
            wiring.g = backendRegistryProvider;
            RuntimeHolder holder = new RuntimeHolder(15, executorSource, backendRegistryProvider, schedulerHolder, backendRegistryProvider);
            component.runtimeSource = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new com.google.common.reflect.x_2(uploadInitiator, 9, wiring, holder));
            return component;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * The listener and executor go through precondition checks with their messages before the
     * holder is created.
     */
    public static p_2 newListenerHolder(Object listener, String listenerType, Executor executor) {
        f0_2.i(listener, "Listener must not be null");
        f0_2.i(executor, "Executor must not be null");
        return new p_2(listener, listenerType, executor);
    }

    /**
     * This variant checks the listener type as well. Note that its holder constructor takes the
     * type first and the listener last.
     */
    public static p_2 newLooperListenerHolder(String listenerType, Looper looper, Object listener) {
        f0_2.i(listener, "Listener must not be null");
        f0_2.i(looper, "Looper must not be null");
        f0_2.i(listenerType, "Listener type must not be null");
        return new p_2(listenerType, looper, listener);
    }

    /**
     * The type string is checked with the "must not be empty" message instead of the null one.
     */
    public static n_2 newTypedListenerHolder(Object listener, String extraData) {
        f0_2.i(listener, "Listener must not be null");
        f0_2.f(extraData, "Listener type must not be empty");
        return new n_2(listener, extraData);
    }

    /**
     * Flattens every list in the keyed map into one new list, in the map's iteration order. An
     * empty map yields an empty list.
     */
    public ArrayList collectAllValues() {
        Collection values = ((KeyedLists) target).map.values();
        ArrayList result = new ArrayList();
        for (Collection list : (Collection<Collection>) values) {
            result.addAll(list);
        }
        return result;
    }

    @Override
    public int l() {
        // Gives the same collapsed padding as b().
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override
    public void onError(BluetoothDevice device, CommandError error) {
        FileTransferTask fileTransferTask = (FileTransferTask) target;
        fileTransferTask.onFailed(error.code, "prepareBigFileTransferEnv", error.message);
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof FirebaseNetworkException) {
            ScopedLogger logger = com.google.firebase.auth.internal.d.e;
            logger.log("Failure to refresh token; scheduling refresh after failure");
            u_2 holder = (u_2) target;
            com.google.firebase.auth.internal.d refresher = (com.google.firebase.auth.internal.d) holder.c;
            // The delay is held in seconds. For example, 30 becomes 60 and 480 becomes 960, 960
            // stays 960, and an unexpected 45 resets to 30.
            int i = (int) refresher.b;
            // Doubles the back-off up to 960 seconds, otherwise restarts at 30 seconds
            if (i != 30 && i != 60 && i != 120 && i != 240 && i != 480) {
                refresher.b = i != 960 ? 30 : 960;
            } else {
                refresher.b = 2L * refresher.b;
            }
            // The next refresh time is absolute, in milliseconds. With a delay of 60 it is the
            // current time plus 60000, and the same 60000 ms is used for postDelayed.
            refresher.a = (refresher.b * 1000) + System.currentTimeMillis();
            logger.log(androidx.camera.core.impl.compat.a_2.j(refresher.a, "Scheduling refresh for "));
            ((com.google.firebase.auth.internal.d) holder.c).c.postDelayed(((com.google.firebase.auth.internal.d) holder.c).d, ((com.google.firebase.auth.internal.d) holder.c).b * 1000);
        }
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        Boolean enabled = (Boolean) result;
        FileTransferTask fileTransferTask = (FileTransferTask) target;
        TargetInfoResponse targetInfo = fileTransferTask.rcspManager.getDeviceInfo();
        LogUtil2.logDebug(fileTransferTask.tag, "prepareBigFileTransferEnv", "isSupportPackageCrc16 = " + (targetInfo == null || targetInfo.v.a));
        if (targetInfo == null || targetInfo.v.a) {
            FileTransferTask fileTransferTask2 = (FileTransferTask) target;
            if (fileTransferTask2.active) {
                FileTransferManager fileTransferManager = fileTransferTask2.transferManager;
                int sdCardType = ((SDCardBean) fileTransferManager.card).d;
                // The request starts as (0, 0) and then gets the card type and the enabled flag
                // set to true before being wrapped in the command.
                ExternParamRequest request = new ExternParamRequest((byte) 0, 0);
                request.cardType = sdCardType;
                request.enabled = true;
                fileTransferTask2.rcspManager.sendRcspCommand((BluetoothDevice) fileTransferManager.device, new ReadExternParamCommand(request), new RuntimeHolder("readExternParam", new org.bouncycastle.jcajce.util.a_2(fileTransferTask2), new com.ss.android.ttvecamera.s_2()));
                return;
            }
            return;
        }
        FileTransferTask.handleUnsupportedCrc((FileTransferTask) target);
    }

    public void notifyPreviewFailed() {
        // The flag is checked and the message posted under the notifier's lock, so a
        // preview-failed message is sent only while notifier.g is true.
        synchronized (((com.journeyapps.barcodescanner.n_2) target).h) {
            com.journeyapps.barcodescanner.n_2 notifier = (com.journeyapps.barcodescanner.n_2) target;
            if (notifier.g) {
                notifier.c.obtainMessage(R$id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    @Override
    public void run() throws IOException {
        u_2 readRequest = (u_2) target;
        g0_2 sinkBase = (g0_2) readRequest.c;
        int read = -1;
        ByteBuffer byteBuffer = (ByteBuffer) readRequest.b_3;
        ReadableByteChannel readableByteChannel = sinkBase.t;
        if (readableByteChannel != null) {
            read = readableByteChannel.read(byteBuffer);
        }
        RuntimeHolder uploadDataSink = sinkBase.i;
        if (read != -1) {
            com.ttnet.org.chromium.net.impl.p_2 request = sinkBase.u;
            uploadDataSink.getClass();
            uploadDataSink.runTask(new com.bytedance.common.wschannel.utils.b(uploadDataSink, request, byteBuffer));
            return;
        }
        Channel channel = sinkBase.t;
        if (channel != null) {
            channel.close();
        }
        // Closing and completion run only when the state moves atomically from 5 to 7, so a second
        // end-of-stream read cannot finish the request twice.
        if (sinkBase.n.compareAndSet(5, 7)) {
            c0 closeTask = new c0(sinkBase, 0);
            sinkBase.j.execute(closeTask);
            com.ttnet.org.chromium.net.impl.p_2 finishedRequest = sinkBase.u;
            uploadDataSink.getClass();
            d0_2 runnable = new d0_2(uploadDataSink, finishedRequest, 1);
            ((Executor) uploadDataSink.secondary).execute(runnable);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        ((Activity) target).startActivityForResult(intent, i);
    }
}
