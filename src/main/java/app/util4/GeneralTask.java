/*
 * A general-purpose holder that pairs an int type with two untyped slots, first and second, whose
 * contents depend on which constructor filled them. Each interface or helper method casts those
 * slots to the types it expects, so an instance only supports the methods that match how it was
 * built. The roles include a bucketed linked map keyed by pool keys, a hex decoding table, a
 * billing event logger, and network and task callbacks. Others are a set of native crash report
 * collectors that read files from a crash directory, and an elliptic-curve fixed-point
 * precomputation. The type value picks the branch in onComplete, then and toString.
 */
package app.util4;

import app.devicehistory.TaggedHolder;
import app.executor.ExecutorFactory;
import app.handler.ChainHandler;
import app.handler.ComponentNode;
import app.handler.HandlerRegistry;
import app.handler.WebViewManager;
import app.net.LoaderLog;
import app.net.ResourceLoader;
import app.net.RuntimeHolder;
import app.task.DispatchRunnable;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import backend.CreationContext;
import backend.CreationSettings;

import callbacks.CrashAssembler;

import com.android.billingclient.api.p0_2;
import com.ralnevan.lite.CrashType;
import com.ralnevan.lite.ICommonParams;
import com.ralnevan.lite.d;
import com.ralnevan.lite.f;
import com.ralnevan.lite.nativecrash.NativeImpl;
import com.ralnevan.lite.runtime.ConfigManager;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;
import com.bytedance.frameworks.baselib.network.http.RequestHandler;
import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;
import com.bytedance.frameworks.baselib.network.http.ok3.IOkHttpAppInfoProvider;
import com.bytedance.frameworks.baselib.network.http.util.URIUtils;
import com.bytedance.retrofit2.e;
import com.bytedance.retrofit2.l_2;
import com.bytedance.retrofit2.u0_2;
import com.bytedance.ttnet.AbsOptionalTTNetDepend;
import com.bytedance.ttnet.ITTNetDepend;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.h0_2;
import com.fasterxml.jackson.databind.type.TypeBindings;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.android.gms.common.R$string;
import com.google.android.gms.common.internal.f0_2;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzks;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzli;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.k_2;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.google.mlkit.common.MlKitException;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException;
import com.spotify.protocol.types.Item;

import conditions.DownloadRules;

import crashdata.CrashBody;
import crashdata.CrashHeader;

import crashfiles.EscapeChecker;

import destination.Destinations;

import ecmath.Curve;
import ecmath.CurvePoint;
import ecmath.FixedPointPrecompInfo;
import ecmath.PointLookupTable;
import ecmath.PrecompCallback;
import ecmath.PrecompInfo;

import encoding.PayloadEncoding;

import httpcall.HttpRequest;

import io.reactivex.internal.disposables.DisposableHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import models.TranslateModel;

import nativeinfo.HeaderInfo;
import nativeinfo.IntLineReader;
import nativeinfo.LineValueReader;
import nativeinfo.MapsInfo;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.i_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import params.CommonParamsHolder;

import reactive.ResultObserver;

import remote.EventSubscription;
import remote.PendingResult;
import remote.RemoteClient;

import request.FilePath;

import requestcache.RequestTracker;

import storage.StorageInfo;

import taskcache.TaskTracker;

import transform.TypedTransformer;

import translation.TranslationUtils;

import transport.TransportHub;

/**
 * Implements many unrelated interfaces; calling a method whose expected slot types were not set by
 * the constructor fails with a ClassCastException or NullPointerException from the casts.
 */
public final class GeneralTask implements IOkHttpAppInfoProvider, p0_2, e, h0_2, k_2, OnCompleteListener, Continuation, com.journeyapps.barcodescanner.a_2, RemoteClient, PrecompCallback, com.google.android.datatransport.runtime.dagger.internal.b, ResultObserver, ResourceLoader, i_2, RequestHandler
{
	/**
	 * Fixed at construction and read only by the switch-based methods; constructors that take no
	 * explicit type set their own constant.
	 */
	public final int type;
	/**
	 * Untyped slots; every method casts them on each use, so a caller must pair methods with the
	 * constructor that filled these slots.
	 */
	public Object first, second;
	
	/**
	 * The second-slot value comes before the first-slot value in this parameter list, unlike the
	 * constructor with a boolean at the end.
	 */
	public GeneralTask(int t, Object secondValue, Object firstValue)
	{
		this.type = t;
		this.second = secondValue;
		this.first = firstValue;
	}
		
	/**
	 * Treats second as an array of loaders and calls load on each non-null element; exceptions are
	 * printed and swallowed so one failing loader does not stop the rest.
	 */
	@Override public void load()
	{
		for (ResourceLoader i : (TaggedHolder[]) this.second)
		{
			if (i != null) {
				String tag = LoaderLog.TAG;
				try { i.load(); } catch (Exception e) { e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * Leaves both slots null; getInstance builds its singleton through this constructor with type
	 * 0.
	 */
	public GeneralTask(int t, boolean boo)
	{
		this.type = t;
	}
	
	public GeneralTask(Object first, int t, Object second, boolean boo)
	{
		this.type = t;
		this.first = first; this.second = second;
	}
	
	/**
	 * For type 19 first stays null. Any other type stores the application Resources in first and,
	 * in second, the package owning a known string resource, which getString then uses as the
	 * lookup package.
	 */
	public GeneralTask(Context appContext, int t)
	{
		this.type = t;
		
		switch(t)
		{
			case 19:
			{
				first = null;
				break;
			}
			default:
			{
				f0_2.h(appContext);
				Resources resources = appContext.getResources();
				first = resources;
				second = resources.getResourcePackageName(R$string.common_google_play_services_unknown_issue);
			}
		}
	}
	
	/**
	 * Resolves a member type through the TypeFactory held in first, using the TypeBindings held in
	 * second.
	 */
	@Override public JavaType a(Type type) {
		return ((TypeFactory) first).resolveMemberType(type, (TypeBindings) second);
	}
	
	/**
	 * Builds the billing logger: first keeps the billing configuration merged into every logged
	 * event, and second keeps a WebViewManager whose target is a transport for protobuf-encoded
	 * payloads.
	 */
	public GeneralTask(Context context, zzku billingConfig) {
		this.type = 2; this.first = billingConfig;
		
		WebViewManager w = new WebViewManager(1, false);
		  
		try {
			// The transport hub must be initialized before getInstance is called; if any step
			// throws, ready is set on the manager and it is still stored in second.
			TransportHub.initialize(context);
			w.target = TransportHub.getInstance().newFactory(Destinations.PRIMARY).getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new TypedTransformer(1));
		} catch (Throwable e) { w.ready = true; }
		
		this.second = w;
	}
	
	/**
	 * Type 22 keeps the file paths in first and the tagged holders in second, which load later
	 * iterates; hash and ls are not stored.
	 */
	public GeneralTask(String hash, FilePath[] args, TaggedHolder[] tg, long[] ls) {
		this.type = 22;
		first = args; second = tg;
	}

	public GeneralTask(int t) {
		this.type = t;
		
		switch(t)
		{
			// Type 27 prepares an AtomicReference that onSubscribe swaps disposables into, plus an
			// empty ArrayMap in second.
			case 27:
			{
				this.first = new AtomicReference();
				this.second = new ArrayMap();
				break;
			}
			case 17:
			{
				// hex digits and the reverse lookup table, upper-case letters map like lower-case ones
				byte[] a = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
				first = a;
				
				// The reverse table covers only 7-bit character codes; every slot starts at -1 so
				// the decoders can spot an invalid character by a negative value.
				second = new byte[128];
				for (int i=0; i<((byte[])second).length; i++) ((byte[])second)[(int)i]=-1;
				// Masks with 255 so the byte is used as an unsigned index; each character in first
				// is mapped to its position, 0 to 15.
				for (int i=0; i<((byte[])first).length; i++) ((byte[])second)[((byte[])first)[i] & 255] = (byte) i;
				((byte[])second)[(byte)65]=((byte[])second)[(byte)97];
				((byte[])second)[(byte)66]=((byte[])second)[(byte)98];
				((byte[])second)[(byte)67]=((byte[])second)[(byte)99];
				((byte[])second)[(byte)68]=((byte[])second)[(byte)100];
				((byte[])second)[(byte)69]=((byte[])second)[(byte)101];
				((byte[])second)[(byte)70]=((byte[])second)[(byte)102];
				break;
			}
			// Default: first is the sentinel head of a circular doubly linked list (d links to the
			// previous entry, c to the next) and second maps each key to its entry; addToBucket,
			// getFromBucket, pollBucketEntry and toString with type 3 rely on this layout.
			default:
			{
				this.first = new c_2(null);
				this.second = new HashMap();
			}
		}
	}
	
	/**
	 * Type 13 wraps a remote client that must not be null; second starts as an empty subscription
	 * list that findDisconnectedException scans.
	 */
	public GeneralTask(RemoteClient client) {
		this.type = 13;
		this.second = new ArrayList(0);
		TranslationUtils.checkNotNull(client);
		this.first = client;
	}
	
	/**
	 * Passes the crash directory held in the d_3 field of second to k_2.m and returns its answer.
	 */
	public boolean isFileValid() {
		return com.google.mlkit.nl.translate.internal.k_2.m((File) ((com.bytedance.common.wschannel.utils.b) second).d_3);
	}
	
	/**
	 * Returns a new exception on the first subscription whose a.d flag is false; returns null when
	 * all are true or the list is empty.
	 */
	public SpotifyDisconnectedException findDisconnectedException() {
		final List<com.spotify.android.appremote.internal.i_2> subscriptions = (List<com.spotify.android.appremote.internal.i_2>) this.second;
		
		for (com.spotify.android.appremote.internal.i_2 subscription : subscriptions)
		{
			if (!subscription.a.d) return new SpotifyDisconnectedException();
		}
		return null;
	}
	
	/**
	 * Appends value to the bucket of key. A key without an entry gets a new one, spliced in just
	 * before the head, at the tail of the list, and added to the map.
	 */
	public void addToBucket(com.bumptech.glide.load.engine.bitmap_recycle.h key, Object value) {
		HashMap map = (HashMap) this.second;
		c_2 entry = (c_2) map.get(key);
		
		if (entry == null) {
			entry = new c_2(key);
			entry.d = entry;
			c_2 head = (c_2)this.first;
			// Splice: the new entry takes the head's old previous entry as its previous and the
			// head as its next; both neighbours are then pointed back at it. With head<->A, adding
			// B gives head<->A<->B<->head.
			entry.d = head.d;
			entry.c = head;
		    head.d = entry;
		    entry.d.c = entry;
    	    map.put(key, entry);
		} else key.a();
		// Bucket lists are created on first use, so an entry can exist with a null list.
		if (entry.b == null) entry.b = new ArrayList();
		entry.b.add(value);
    }
	
	/**
	 * Walks backwards from the tail, the entry least recently moved to the front, and removes the
	 * last value of the first non-empty bucket. Empty entries met on the way are unlinked, dropped
	 * from the map and have a() called on their key; it returns null once only the head is left.
	 */
	public Object pollBucketEntry() {
		c_2 head = (c_2)this.first, last = head.d;
		
		while (!last.equals(head)) {
			int size = 0;
			if (last.b != null) size = last.b.size();
			Object value = null;
			if (size > 0) value = last.b.remove(size - 1);
			if (value != null) return value;
			
			// drop the empty entry from the list and the map
			last.d.c = last.c;
			last.c.d = last.d;
			((HashMap)second).remove(last.a);
			last.a.a();
			// last.d still points to the next entry to visit, because unlinking only rewrote the
			// neighbours' pointers.
			last = last.d;
		}
		return null;
	}
	
	/**
	 * Builds one log message from the current configuration in first plus the event and hands it
	 * to the manager in second; a null event is ignored, and any failure is logged under the
	 * BillingLogger tag instead of being thrown.
	 */
	public void logBillingEvent(zzjz event) {
		if (event != null) {
			try {
				zzli bBuilder = zzlk.zzc();
				bBuilder.zzo((zzku)this.first);
				bBuilder.zza(event);
				((WebViewManager)this.second).logBillingEvent((zzlk)bBuilder.zzf());
			} catch (Throwable th) {
				zze.zzm("BillingLogger", "Unable to log.", th);
			}
		}
	}
	
	/**
	 * Replaces the stored configuration with a copy whose zza value is i, so every later log call
	 * also carries this code, then logs the event.
	 */
	public void logBillingEventWithCode(zzjz event, int i) {
		try {
			zzks builder = (zzks)((zzku)this.first).zzn();
			builder.zza(i);
			this.first = (zzku)builder.zzf();
			logBillingEvent(event);
		} catch (Throwable th) {
			zze.zzm("BillingLogger", "Unable to log.", th);
		}
	}
	
	/**
	 * Same as logBillingEvent but attaches a detail record through zzm; null details are ignored.
	 */
	public void logBillingEventDetail(zzkd detail) {
		if (detail != null) {
			try {
				zzli builder = zzlk.zzc();
				builder.zzo((zzku)this.first);
				builder.zzm(detail);
				((WebViewManager)this.second).logBillingEvent((zzlk)builder.zzf());
			} catch (Throwable th) {
				zze.zzm("BillingLogger", "Unable to log.", th);
			}
		}
	}
	
	/**
	 * Logs a purchase record; unlike the other two, a null argument is passed on, and any failure
	 * ends in the catch block.
	 */
	public void logBillingPurchase(zzlq purchase) {
		try {
			zzli builder = zzlk.zzc();
			builder.zzo((zzku)this.first);
			builder.zzp(purchase);
			((WebViewManager)this.second).logBillingEvent((zzlk)builder.zzf());
		} catch (Throwable th) {
			zze.zzm("BillingLogger", "Unable to log.", th);
		}
	}
	
	/**
	 * The provider methods below read first as a cronet app provider and second as a network
	 * dependency; each one checks for null, so an instance with empty slots returns null, 0 or
	 * does nothing.
	 */
	@Override
	  public java.util.List<java.lang.String> getAbSdkVersion() {
	    if (first != null) {
	      return ((ICronetAppProvider) first).getAbSdkVersion();
	    }
	    return null;
	  }

	  @Override
	  public int getAid() {
	    if (second != null) {
	      return ((ITTNetDepend) second).getAppId();
	    }
	    return 0;
	  }

	  @Override
	  public java.lang.String getHttpDnsDomain() {
	    if (second != null) {
	      // Returns whatever the service domain map holds under the httpdns key.
	      return (String) ((ITTNetDepend) second).getTTNetServiceDomainMap().get("httpdns");
	    }
	    return null;
	  }

	  @Override
	  public java.lang.String[] getHttpDnsDomainHardCodeIps() {
	    // The instanceof check means a dependency that is not the optional subclass yields null
	    // rather than throwing.
	    if (second instanceof AbsOptionalTTNetDepend) {
	      return ((AbsOptionalTTNetDepend) second).getHttpDnsHardCodeIps();
	    }
	    return null;
	  }

	  @Override
	  public java.lang.String[] getHttpDnsPreloadDomains() {
	    if (second instanceof AbsOptionalTTNetDepend) {
	      return ((AbsOptionalTTNetDepend) second).getPreloadDomains();
	    }
		  return null;
	  }

	  @Override
	  public void sendAppMonitorEvent(java.lang.String s, java.lang.String s1) {
		  if (first != null) {
		      ((ICronetAppProvider) first).sendAppMonitorEvent(s, s1);
		  }
	  }

	/**
	 * Cancels the call held in second if there is one; any Throwable, including a failed cast, is
	 * swallowed.
	 */
	@Override public void abort() {
		try
		{
			com.bytedance.retrofit2.c_2 call = (com.bytedance.retrofit2.c_2)second;
			if (call != null) call.cancel();
		}
		catch (Throwable e) {}
	}

	@Override public void barcodeResult(com.journeyapps.barcodescanner.b p1) {
		((TaggedHolder)first).barcodeResult(p1);
	}

	@Override public Type c() {
		return (Type)first;
	}

	/**
	 * Without an executor in second the call is returned unchanged; otherwise it is wrapped in an
	 * l_2 bound to that executor.
	 */
	@Override public com.bytedance.retrofit2.c_2 d(u0_2 call) {
		if (second == null) return call;
		return new l_2((Executor)second, call);
	}

	@Override public void close() {
		((RemoteClient)first).close();
	}

	/**
	 * If any tracked subscription is disconnected, returns a subscription that has already failed
	 * with that exception, without asking the wrapped client.
	 */
	@Override public EventSubscription getSubscription(String uri, Item item) {
		SpotifyDisconnectedException error = findDisconnectedException();
		if (error != null) {
			EventSubscription subscription = new EventSubscription();
			subscription.fail(error);
			return subscription;
		}
		return ((RemoteClient)first).getSubscription(uri, item);
	}

	/**
	 * Same short-circuit as getSubscription, producing a failed pending result instead of querying
	 * the client.
	 */
	@Override public PendingResult getPlayerState() {
		SpotifyDisconnectedException error = findDisconnectedException();
		if (error != null) {
			PendingResult playerState = new PendingResult();
			playerState.fail(error);
			return playerState;
		}
		return ((RemoteClient)first).getPlayerState();
	}

	/**
	 * Combines the context from the holder in first with the settings produced by the provider in
	 * second.
	 */
	@Override public Object get_2() {
		final Context context = (Context) ((TaggedHolder)first).context;
		final Object obj2 = ((org.chromium.a_2)second).get_2();
		return new CreationContext(context, (CreationSettings) obj2);
	}

	@Override public int l() {
		return ((ExtendedFloatingActionButton)second).extendedPaddingStart;
	}

	@Override public int b() {
		return ((ExtendedFloatingActionButton)second).extendedPaddingEnd;
	}

	/**
	 * With originalHeight -1 the height fills the parent: parent height minus its vertical padding
	 * minus the button's vertical margins, e.g. 800 - (16+16) - (8+8) = 752. If there is no View
	 * parent, or the parent wraps its content (-2), the measured height of the view in first.a is
	 * used instead. Otherwise 0 or -2 fall back to the measured height and any other value is
	 * returned as is.
	 */
	@Override public int getHeight() {
		int originalHeight = ((ExtendedFloatingActionButton)second).originalHeight;
		final View view2 = ((ExtendedFloatingActionButton)((org.bouncycastle.jcajce.util.a_2)first).a);
		if (originalHeight == -1) {
			if (!(((ExtendedFloatingActionButton)second).getParent() instanceof View)) {
				return view2.getMeasuredHeight();
			}
			final View pv = (View) ((ExtendedFloatingActionButton)second).getParent();
			if (pv.getLayoutParams() != null && pv.getLayoutParams().height == -2) {
				return view2.getMeasuredHeight();
			}
			final int top = pv.getPaddingTop() + pv.getPaddingBottom();
			int i = 0;
			if (((ExtendedFloatingActionButton)second).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton)second).getLayoutParams();
				if (marginLayoutParams != null) {
					i = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
				}
			}
			return pv.getHeight() - i - top;
		}
		else {
			if (((ExtendedFloatingActionButton)second).originalHeight == 0 || ((ExtendedFloatingActionButton)second).originalHeight == -2) {
				return view2.getMeasuredHeight();
			}
			return ((ExtendedFloatingActionButton)second).originalHeight;
		}
	}

	/**
	 * Mirrors getHeight horizontally: parent width minus its left and right padding minus the
	 * button's side margins, or the width reported by first when there is no View parent or the
	 * parent wraps its width.
	 */
	@Override public int getWidth() {
		final View pv = (ExtendedFloatingActionButton) second;
		final boolean b = ((ExtendedFloatingActionButton) second).getParent() instanceof View;
		final org.bouncycastle.jcajce.util.a_2 key = (org.bouncycastle.jcajce.util.a_2) first;
		if (!b) {
			return key.getWidth();
		}
		final View pv2 = (View) ((ExtendedFloatingActionButton) second).getParent();
		if (pv2.getLayoutParams() != null && pv2.getLayoutParams().width == -2) {
			return key.getWidth();
		}
		final int leftRightPadding = pv2.getPaddingLeft() + pv2.getPaddingRight();
		int i = 0;
		if (pv.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) second).getLayoutParams();
			if (marginLayoutParams != null) {
				i = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
			}
		}
		return pv2.getWidth() - i - leftRightPadding;
	}

	/**
	 * Width always matches the parent; a stored height of 0 becomes WRAP_CONTENT, and any other
	 * value, including -1 or -2, is passed through as the layout height.
	 */
	@Override public ViewGroup.LayoutParams i() {
		return new ViewGroup.LayoutParams(-1, (((ExtendedFloatingActionButton) second).originalHeight == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : ((ExtendedFloatingActionButton) second).originalHeight);
	}

	/**
	 * Parses the string in first; a RuntimeException from parsing yields null instead of
	 * propagating.
	 */
	@Override public URI getURI() {
		try {
			return URIUtils.safeCreateUri((String) first);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Builds a fixed-point comb table for the base point in second on the curve in first, reusing
	 * existing info whose table already has at least 2^width entries.
	 */
	@Override public PrecompInfo precompute(final PrecompInfo existing) {
		FixedPointPrecompInfo existingInfo;
		if (existing instanceof FixedPointPrecompInfo) {
			existingInfo = (FixedPointPrecompInfo) existing;
		} else {
			existingInfo = null;
		}
		final Curve curve = (Curve) first;
		final BigInteger order = curve.order;
		// Bit length comes from the curve order, or from field size + 1 when the order is unknown.
		// A 256-bit order gives width 6, a 64-entry table and step ceil(256/6) = 43.
		final int bits = (order == null) ? (curve.getFieldSize() + 1) : order.bitLength();
		int width;
		if (bits > 250) {
			width = 6;
		} else {
			width = 5;
		}
		final int tableSize = 1 << width;
		if (existingInfo != null) {
			final PointLookupTable table = existingInfo.lookupTable;
			if (table != null && table.getSize() >= tableSize) {
				return existingInfo;
			}
		}
		final int step = (bits + width - 1) / width;
		final CurvePoint[] pow2Table = new CurvePoint[width + 1];
		pow2Table[0] = (CurvePoint) second;
		// pow2Table[i] is the base point doubled i*step times; the extra last slot holds the base
		// point minus pow2Table[1] and becomes the offset.
		for (int i = 1; i < width; ++i) {
			pow2Table[i] = pow2Table[i - 1].timesPow2(step);
		}
		pow2Table[width] = pow2Table[0].subtract(pow2Table[1]);
		curve.normalizeAll(pow2Table);
		final CurvePoint[] lookup = new CurvePoint[tableSize];
		lookup[0] = pow2Table[0];
		// Fills the table so lookup[i] equals pow2Table[0] plus pow2Table[b] for every set bit b
		// of i. For i = 5 (bits 0 and 2): lookup[4] = T0 + T2, then lookup[5] = lookup[4] + T0.
		for (int bit = width - 1; bit >= 0; --bit) {
			final CurvePoint pow2 = pow2Table[bit];
			final int stride = 1 << bit;
			for (int i = stride; i < tableSize; i += (stride << 1)) {
				lookup[i] = lookup[i - stride].add(pow2);
			}
		}
		curve.normalizeAll(lookup);
		final FixedPointPrecompInfo result = new FixedPointPrecompInfo();
		result.offset = null;
		result.lookupTable = null;
		result.width = -1;
		result.lookupTable = curve.createLookupTable(lookup, tableSize);
		result.offset = pow2Table[width];
		result.width = width;
		return result;
	}

	/**
	 * Returns the first usable id, treating empty and "0" as unusable, in this order: cached
	 * first, cached second, the id from the common params, then the value read from the device-id
	 * file. The params id is cached in first and the file value in second; failures leave "" or
	 * "0", and the file value is returned even when it is "0".
	 */
	public String getDeviceIdentifier() {
		if (!TextUtils.isEmpty((String)first) && !"0".equals((String)first)) {
			return (String)first;
		}
		if (!TextUtils.isEmpty((String)second) && !"0".equals((String)second)) {
			return (String)second;
		}
		final CommonParamsHolder params = f.a();
		String deviceId = "";
		try {
			deviceId = ((ICommonParams) params.commonParams).getDeviceId();
		} catch (Throwable t) {}
		first = deviceId;
		if (!TextUtils.isEmpty(deviceId) && !"0".equals((String)first)) {
			return (String)first;
		}
		final RuntimeHolder holder = RuntimeHolder.getInstance();
		String stored = "0";
		try {
			stored = com.google.mlkit.nl.translate.internal.k_2.c(((File) holder.deviceIdFile).getAbsolutePath());
		} catch (Throwable t) {}
		second = stored;
		return stored;
	}

	/**
	 * second holds the crash record: c is the parsed header values, b the maps info and d_3 the
	 * crash directory. Nothing is written when there is no header.
	 */
	public void collectProcessInfo(final CrashBody pCollector) {
		Map<String, String> header = null;
		if (second != null) {
			header = (Map)((HeaderInfo)((com.bytedance.common.wschannel.utils.b)second).c).values;
		}
		if (header != null) {
			final String s = header.get("process_name");
			if (s != null) {
				pCollector.put("process_name", s);
			}
			final String s2 = header.get("start_time");
			if (s2 != null) {
				try {
					// Long.decode also accepts 0x-prefixed hex and leading signs; a value that
					// fails to parse is reported through d.i() and that key is skipped.
					pCollector.setStartTime(Long.decode(s2));
				}
				catch (Throwable t) {
					d.i();
				}
			}
			final String s3 = header.get("pid");
			if (s3 != null) {
				try {
					pCollector.put("pid", Long.decode(s3));
				}
				catch (Throwable t2) {
					d.i();
				}
			}
			final String s4 = header.get("crash_thread_name");
			if (s4 != null) {
				pCollector.put("crash_thread_name", s4);
			}
			final String s5 = header.get("crash_time");
			if (s5 != null) {
				try {
					pCollector.put("crash_time", Long.decode(s5));
				}
				catch (Throwable t3) {
					d.i();
				}
			}
			// The crash data from the maps info wins; an empty or null value falls back to the
			// signal_line header entry.
			String data = null;
			if (second != null) {
				data = ((MapsInfo)((com.bytedance.common.wschannel.utils.b)second).b).getCrashData();
				if (data == null || data.isEmpty()) {
					data = (String)((HeaderInfo)((com.bytedance.common.wschannel.utils.b)second).c).values.get("signal_line");
				}
			}
			pCollector.put("data", data);
		}
	}

	/**
	 * Uses the header start_time, or the current time when it is missing or unparsable, to pick
	 * the runtime info applied to the report header.
	 */
	public void collectNativeCrashInfo(final CrashBody pCollector) {
		final CrashHeader header = new CrashHeader();
		final RuntimeHolder holder = RuntimeHolder.getInstance();
		final HashMap values = ((HeaderInfo)((com.bytedance.common.wschannel.utils.b)second).c).values;
		long long1;
		try {
			String s = null;
			if (values != null && !values.isEmpty()) {
				s = (String) values.get("start_time");
			}
			if (s != null) {
				long1 = Long.parseLong(s);
			}
			else {
				long1 = System.currentTimeMillis();
			}
		}
		catch (Throwable t) {
			d.i();
			long1 = System.currentTimeMillis();
		}
		final JSONObject runtimeInfo = holder.getRuntimeInfo(long1);
		if (runtimeInfo != null) {
			header.apply(runtimeInfo);
			header.addRuntimeInfo();
			header.addDeviceInfo();
		}
		CrashHeader.fillCommon(header);
		pCollector.setHeader(header);
		pCollector.put("is_native_crash", 1);
		pCollector.put("repack_time", System.currentTimeMillis());
		// The crash directory name doubles as the crash id.
		pCollector.put("crash_uuid", ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName());
		pCollector.put("jiffy", 0L);
	}

	/**
	 * Stores each line of flog.txt as one array element; a missing file adds nothing, and read
	 * failures are reported through d.i().
	 */
	public void collectNativeLog(final CrashBody pCollector) {
		final File child = new File((File)((com.bytedance.common.wschannel.utils.b)second).d_3, "flog.txt");
		if (!child.exists()) {
			return;
		}
		try {
			final String content = com.google.mlkit.nl.translate.internal.k_2.c(child.getAbsolutePath());
			final JSONArray value = new JSONArray();
			if (content != null) {
				final String[] split = content.split("\n");
				for (int length = split.length, i = 0; i < length; ++i) {
					value.put((Object)split[i]);
				}
			}
			pCollector.put("native_log", value);
		}
		catch (Throwable t) {
			d.i();
		}
	}

	/**
	 * Combines javastack.txt with an abort message. The abort message is used only when its first
	 * line has the expected prefix and marker; the text after the 11-character " ttwebview:"
	 * marker and all later lines follow a Caused by header.
	 */
	public void collectJavaStack(final CrashBody pCollector) {
		final File file = new File((File)((com.bytedance.common.wschannel.utils.b)second).d_3, "javastack.txt");
		String abortStack = "";
		String javaStack;
		if (file.exists()) {
			try {
				javaStack = com.ralnevan.lite.k.g.a(file.getAbsolutePath());
			}
			catch (Throwable t) {
				d.i();
				javaStack = "";
			}
		}
		else {
			javaStack = "";
		}
		final File abortmsg = new File((File)((com.bytedance.common.wschannel.utils.b)second).d_3, "abortmsg.txt");
		if (abortmsg.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(abortmsg));
				final String line = reader.readLine();
				if (line != null && line.startsWith("[FATAL:jni_android.cc") && line.contains("Please include Java exception stack in crash report ttwebview:")) {
					final StringBuilder sb = new StringBuilder();
					final int index = line.indexOf(" ttwebview:");
					sb.append("Caused by: ");
					sb.append("Please include Java exception stack in crash report");
					sb.append("\n");
					sb.append(line.substring(index + 11));
					while (true) {
						sb.append("\n");
						final String line2 = reader.readLine();
						if (line2 == null) {
							break;
						}
						sb.append(line2);
					}
					abortStack = sb.toString();
				}
			}
			catch (Throwable t2) {
				d.i();
			}
			finally {
				// The reader is closed in finally whether or not reading succeeded.
				com.ttnet.org.chromium.base.m_2.c(reader);
			}
			// Joins both stacks with a newline; java_data is written only when the result is
			// non-empty.
			if (!javaStack.isEmpty()) {
				javaStack = androidx.camera.core.impl.compat.a_2.o(javaStack, "\n", abortStack);
			}
			else {
				javaStack = abortStack;
			}
		}
		try {
			if (!javaStack.isEmpty()) {
				pCollector.put("java_data", javaStack);
			}
		}
		catch (Throwable t3) {
			d.i();
		}
	}

	/**
	 * Uses the callback JSON in first, or else reads callback.json. When neither exists, only
	 * storage info and has_callback=false are recorded and the method returns before computing
	 * total_cost.
	 */
	public void collectCallbackInfo(final CrashBody pCollector) {
		final File directory = (File)((com.bytedance.common.wschannel.utils.b)second).d_3;
		final File child = new File(directory, "callback.json");
		if (!child.exists() && (JSONObject) first == null) {
			final Context context = f.a;
			CrashBody.putStorage(pCollector.json, StorageInfo.collect());
			pCollector.putTag("has_callback", "false");
			return;
		}
		try {
			JSONObject jsonObject3 = (JSONObject) first;
			if (jsonObject3 == null) {
				jsonObject3 = new JSONObject(com.google.mlkit.nl.translate.internal.k_2.c(child.getAbsolutePath()));
			}
			CrashBody.mergeCallback(pCollector.json, jsonObject3);
			pCollector.putTag("has_callback", "true");
			// Storage info is added only when the merged callback did not already supply it.
			if (pCollector.json.opt("storage") == null) {
				final Context context = f.a;
				CrashBody.putStorage(pCollector.json, StorageInfo.collect());
			}
			CrashAssembler.assemble(pCollector, pCollector.snapshot(), CrashType.NATIVE);
		}
		catch (Throwable t) {
			d.i();
		}
		// total_cost is java_end minus crash_time, or -1 if either is missing. The tag is in whole
		// seconds by integer division: crash_time 1000 and java_end 4500 give 3500 and tag 3,
		// while -1 gives tag 0.
		final long optLong = pCollector.json.optLong("crash_time", -1L);
		final long optLong2 = pCollector.json.optLong("java_end", -1L);
		long n;
		if (optLong2 == -1L || optLong == -1L) {
			n = -1L;
		}
		else {
			n = optLong2 - optLong;
		}
		try {
			pCollector.putCustom("total_cost", String.valueOf(n));
			pCollector.putTag("total_cost", String.valueOf(n / 1000L));
		}
		catch (Throwable t2) {}
	}

	public void collectLogcat(final CrashBody pCollector) {
		// If no logcat dump exists yet, one is written natively using the configured line count
		// and level.
		final File child = new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "logcat.txt");
		if (!child.exists()) {
			final String absolutePath = child.getAbsolutePath();
			final ConfigManager config = f.e;
			NativeImpl.dumpLogcat(absolutePath, String.valueOf(config.getLogcatDumpCount()), String.valueOf(config.getLogcatLevel()));
		}
		final JSONArray value = new JSONArray();
		final String value2 = (String)((HeaderInfo)((com.bytedance.common.wschannel.utils.b)second).c).values.get("pid");
		// Lines are kept only when their first 31 characters contain the pid padded with spaces on
		// both sides; lines of 32 characters or fewer are checked whole, and the full line is
		// stored.
		final String string = android.support.v4.media.a_2.s(new StringBuilder(" "), value2, " ");
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(child));
			// only the last 500 KB of the dump are scanned
			if (child.length() > 512000L) {
				reader.skip(child.length() - 512000L);
			}
			while (true) {
				final String line = reader.readLine();
				if (line == null) {
					break;
				}
				String substring = line;
				if (line.length() > 32) {
					substring = line.substring(0, 31);
				}
				if (!substring.contains((CharSequence)string)) {
					continue;
				}
				value.put((Object)line);
			}
		}
		catch (Throwable t) {}
		finally {
			com.ttnet.org.chromium.base.m_2.c(reader);
		}
		pCollector.put("logcat", value);
	}

	/**
	 * Converts each library UUID: under 16 characters it is kept as is; otherwise the first 16 are
	 * reordered, and with 32 or more characters 16..32 are appended followed by '0'. The result is
	 * upper-cased.
	 */
	public void collectLibUuids(final CrashBody pCollector) {
		final HashMap libs = ((MapsInfo)((com.bytedance.common.wschannel.utils.b)second).b).libUuids;
		if (libs.isEmpty()) {
			return;
		}
		final JSONArray value = new JSONArray();
		for (final String key : (Set<String>) libs.keySet()) {
			final String s = (String)libs.get((Object)key);
			final StringBuilder sb = new StringBuilder();
			try {
				if (s.length() < 16) {
					sb.append(s);
				}
				else {
					// reorder the leading GUID fields from little-endian byte order
					sb.append(s.charAt(6));
					sb.append(s.charAt(7));
					sb.append(s.charAt(4));
					sb.append(s.charAt(5));
					sb.append(s.charAt(2));
					sb.append(s.charAt(3));
					sb.append(s.charAt(0));
					sb.append(s.charAt(1));
					sb.append(s.charAt(10));
					sb.append(s.charAt(11));
					sb.append(s.charAt(8));
					sb.append(s.charAt(9));
					sb.append(s.charAt(14));
					sb.append(s.charAt(15));
					sb.append(s.charAt(12));
					sb.append(s.charAt(13));
					if (s.length() >= 32) {
						sb.append(s, 16, 32);
						sb.append('0');
					}
				}
			}
			catch (Throwable t2) {
				d.i();
			}
			final String upperCase = sb.toString().toUpperCase();
			try {
				final JSONObject jsonObject = new JSONObject();
				jsonObject.put("lib_name", (Object)key);
				jsonObject.put("lib_uuid", (Object)upperCase);
				value.put((Object)jsonObject);
			}
			catch (JSONException t) {
				d.i();
			}
		}
		pCollector.put("crash_lib_uuid", value);
	}

	/**
	 * Records root state, which dump files exist, and leak flags from fd, thread and VmSize
	 * counts. has_java_stack reads java_data, so collectJavaStack must run before this.
	 */
	public void collectLeakInfo(final CrashBody pCollector) {
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		if (checkRoot()) {
			hashMap.put("is_root", "true");
			pCollector.put("is_root", "true");
		}
		else {
			hashMap.put("is_root", "false");
			pCollector.put("is_root", "false");
		}
		hashMap.put("has_fds_file", new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "fds.txt").exists() ? "true" : "false");
		final File file = new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "logcat.txt");
		String value;
		// The logcat file counts as present only when it is larger than 128 bytes.
		if (file.exists() && file.length() > 128L) {
			value = "true";
		}
		else {
			value = "false";
		}
		hashMap.put("has_logcat_file", value);
		hashMap.put("has_maps_file", new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "maps.txt").exists() ? "true" : "false");
		hashMap.put("has_tombstone_file", EscapeChecker.getTombstoneFile((File)((com.bytedance.common.wschannel.utils.b)second).d_3).exists() ? "true" : "false");
		hashMap.put("has_meminfo_file", new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "meminfo.txt").exists() ? "true" : "false");
		hashMap.put("has_threads_file", new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "threads.txt").exists() ? "true" : "false");
		final LineValueReader fields = new IntLineReader(0);
		fields.prefix = "Total FD Count:";
		fields.file = new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "fds.txt");
		fields.separator = ":";
		fields.index = -2;
		final int fdCount = fields.readInt();
		// A count of zero or less means the value was not found, so neither the flag nor the count
		// is written; more than 960 descriptors is flagged as a leak.
		if (fdCount > 0) {
			if (fdCount > 960) {
				hashMap.put("fd_leak", "true");
			}
			else {
				hashMap.put("fd_leak", "false");
			}
			pCollector.put("fd_count", fdCount);
		}
		final LineValueReader fields2 = new IntLineReader(0);
		fields2.prefix = "Total Threads Count:";
		fields2.file = new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "threads.txt");
		fields2.separator = ":";
		fields2.index = -2;
		final int threadCount = fields2.readInt();
		if (threadCount > 0) {
			// More than 350 threads is flagged as a leak.
			if (threadCount > 350) {
				hashMap.put("threads_leak", "true");
			}
			else {
				hashMap.put("threads_leak", "false");
			}
			pCollector.put("threads_count", threadCount);
		}
		final LineValueReader fields3 = new IntLineReader(0);
		fields3.prefix = "VmSize:";
		fields3.file = new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "meminfo.txt");
		fields3.separator = "\\s+";
		fields3.index = -1;
		final int vmSize = fields3.readInt();
		if (vmSize > 0) {
			long n;
			// A 64-bit runtime never gets a memory flag because the limit is Long.MAX_VALUE; a
			// 32-bit runtime is limited to 3891200 on 64-bit devices and 2867200 otherwise.
			if (NativeImpl.is64BitRuntime()) {
				n = Long.MAX_VALUE;
			}
			else if (CrashHeader.is64BitDevice()) {
				n = 3891200L;
			}
			else {
				n = 2867200L;
			}
			if (vmSize > n) {
				hashMap.put("memory_leak", "true");
			}
			else {
				hashMap.put("memory_leak", "false");
			}
			pCollector.put("memory_size", vmSize);
		}
		hashMap.put("sdk_version", "0.0.2");
		hashMap.put("has_java_stack", String.valueOf(pCollector.json.opt("java_data") != null));
		final File pthreads = new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "pthreads.txt");
		// Threads found from the pthreads and routines files are counted; if any exist they are
		// also written to leakd_threads.txt, and write failures are ignored.
		final JSONArray leaked = org.slf4j.helpers.f.a(pthreads, new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "rountines.txt"));
		hashMap.put("leak_threads_count", String.valueOf(leaked.length()));
		if (leaked.length() > 0) {
			try {
				com.google.mlkit.nl.translate.internal.k_2.h(new File(EscapeChecker.getCrashDir(f.a, ((File)((com.bytedance.common.wschannel.utils.b)second).d_3).getName()), "leakd_threads.txt"), leaked);
			}
			catch (Throwable t) {}
		}
		pCollector.putTag("has_logcat", String.valueOf(pCollector.hasLogcat()));
		pCollector.putTag("is_64_devices", String.valueOf(CrashHeader.is64BitDevice()));
		pCollector.putTag("is_64_runtime", String.valueOf(NativeImpl.is64BitRuntime()));
		pCollector.putTag("is_x86_devices", String.valueOf(CrashHeader.isX86Device()));
		pCollector.addExtras(hashMap);
	}

	/**
	 * Depth-first walk: a traversable node with a handler registered for its tag is passed to that
	 * handler and its children are not visited here. Without a handler the walk recurses into its
	 * children, treating null as empty; non-traversable nodes are skipped with their subtree.
	 */
	public void traverseComponentList(final List<ComponentNode> list) {
		for (final ComponentNode node : list) {
			if (node.isTraversable()) {
				final HandlerRegistry registry = (HandlerRegistry) second;
				final ChainHandler handler = registry.getHandler((String) node.tag);
				if (handler != null) {
					handler.handle((RuntimeHolder)this.first, registry, node);
				}
				else {
					final List<ComponentNode> children = node.children;
					List<ComponentNode> emptyList;
					if (children == null) {
						emptyList = Collections.emptyList();
					}
					else {
						emptyList = Collections.unmodifiableList((List<? extends ComponentNode>)children);
					}
					traverseComponentList(emptyList);
				}
			}
		}
	}
	
	/**
	 * Only newline, carriage return, tab and space count.
	 */
	public static boolean isWhitespace(char c) {
		return c == '\n' || c == '\r' || c == '\t' || c == ' ';
	}
	
	/**
	 * Null until the first checkRoot call, after which the cached result is returned.
	 */
	public static Boolean rootState;
	/**
	 * Reports root when any of the listed su paths exists; errors on a path are reported through
	 * d.i() and the next path is tried.
	 */
	public static boolean checkRoot() {
		if(rootState != null) return rootState;
		String[] paths = {"/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
				"/system/xbin/su", "/system/bin/su", "/system/bin/.ext/su", "/system/bin/failsafe/su",
				"/system/sd/xbin/su", "/system/usr/we-need-root/su", "/sbin/su", "/su/bin/su"};
		for(String path : paths) {
			try {
				if(new java.io.File(path).exists()) { rootState = true; return true; }
			} catch (Throwable e) { d.i(); }
		}
		rootState = false;
		return false;
	}
	
	/**
	 * Type 8 forwards the finished task and the stored string to the activity; other types remove
	 * the completion source from the tracker's pending set under the tracker's lock.
	 */
	@Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
		switch(this.type)
		{
			case 8:
			{
				((RecaptchaActivity)first).zza((String)second,task);
				break;
			}
			case 23:
			{
				TaskTracker tracker = (TaskTracker)first;
				com.google.android.gms.tasks.TaskCompletionSource tcs = (com.google.android.gms.tasks.TaskCompletionSource)second;
				synchronized (tracker.lock)
				{
	    			tracker.pending.remove(tcs);
	  			}
				break;
			}
			default:
			{
				RequestTracker tracker = (RequestTracker)first;
				com.google.android.gms.tasks.TaskCompletionSource tcs = (com.google.android.gms.tasks.TaskCompletionSource)second;
				synchronized (tracker.lock)
				{
	    			tracker.pending.remove(tcs);
	  			}
			}
		}
	}
	
	/**
	 * Type 9 starts the model lookup for the stored model. Otherwise it checks for model updates:
	 * a cancelled task, or no updates, resolves with zze.zzb(), and an MlKitException becomes a
	 * failed task.
	 */
	@Override
    public Object then(com.google.android.gms.tasks.Task task) {
		switch(this.type)
		{
			case 9:
			{
				com.google.mlkit.nl.translate.internal.g g = (com.google.mlkit.nl.translate.internal.g)first;
				return g.b.a((TranslateModel)second, false).a.e();
			}
			default:
			{
				com.google.mlkit.nl.translate.internal.c_2 modelTask = (com.google.mlkit.nl.translate.internal.c_2)first;
				Task forTokenTask;
				if(task.isCanceled())
				{
					forTokenTask = Tasks.forResult(com.google.android.gms.internal.mlkit_translate.zze.zzb());
				} else {
					com.google.mlkit.nl.translate.internal.n_2 manager = modelTask.a;
					TranslateModel remoteModel = manager.c;
			
					List<com.google.mlkit.common.sdkinternal.j> updatesToCheck;
			
					try {
						updatesToCheck = manager.e.a(manager.a, remoteModel);
						com.google.mlkit.common.sdkinternal.j remoteModelProto = updatesToCheck.get(0);
				
						boolean clearToken = manager.e();
				
						// When e() returns false, h.b is called for the model before the stored
						// hash is read.
						if (!clearToken) {
							manager.h.b(remoteModel);
						}
				
						com.google.mlkit.common.sdkinternal.m_2 prefs = manager.h;
						String storedHash;
						synchronized (prefs) {
							storedHash = prefs.i().getString("current_model_hash_" + remoteModel.getModelKey(), null);
						}
						boolean consistentHash = remoteModelProto.c.equals(storedHash);
				
						// If e() returned true and the stored hash equals the first update's hash,
						// the update list is dropped and treated as empty.
						if (clearToken && consistentHash) {
							updatesToCheck = null;
						}
				
						manager.k = updatesToCheck;
					} catch (MlKitException e) {
						return Tasks.forException(e);
					}
			
					if (updatesToCheck == null || updatesToCheck.isEmpty()) {
						String concat = "No model updates for model: ".concat(com.google.mlkit.nl.translate.internal.d.b(remoteModel.language));
						com.google.mlkit.nl.translate.internal.n_2.n.a(concat);
						forTokenTask = Tasks.forResult(com.google.android.gms.internal.mlkit_translate.zze.zzb());
					} else {
						// A fresh completion source and the download rules from second are set on
						// the manager before g() starts the download.
						manager.j = new com.google.android.gms.tasks.TaskCompletionSource();
						manager.l = (DownloadRules)second;
						forTokenTask = manager.g();
					}
				}
				return forTokenTask;
			}
		}
	}
	
	@Override
	public String toString() {
		switch(this.type)
		{
			// Walks forward from the head and prints each key with its bucket size, then trims the
			// trailing ", ", e.g. GroupedLinkedMap( {k1:2}, {k2:0} ).
			case 3:
			{
				StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
				c_2 head = (c_2)first;
				c_2 entry = head.c;
				boolean hasEntries = false;
				while (!entry.equals(head)) {
					hasEntries = true;
					builder.append('{');
					builder.append(entry.a);
					builder.append(':');
					ArrayList values = entry.b;
					builder.append(values != null ? values.size() : 0);
					builder.append("}, ");
					entry = entry.c;
				}
				if (hasEntries) {
				  builder.delete(builder.length() - 2, builder.length());
				}
				builder.append(" )");
				return builder.toString();
			}
			default:
			{
				return super.toString();
			}
		}
	}
	
	/**
	 * volatile so the instance created under the lock is fully visible to threads that read it
	 * without locking.
	 */
	public static volatile GeneralTask INSTANCE;
	
	/**
	 * Lazily creates one shared instance with type 0 and empty slots, using double-checked
	 * locking.
	 */
	public static GeneralTask getInstance()
	{
		if (INSTANCE == null) {
		    synchronized (GeneralTask.class) {
		        if (INSTANCE == null) {
		        	INSTANCE = new GeneralTask(0, false);
		        }
		    }
		}
		return INSTANCE;
	}
	
	/**
	 * WebView calls must run on the main thread, so other threads post a u_2 runnable carrying
	 * this instance and the script to the handler in second; on the main thread the script is
	 * evaluated in the WebView in first.
	 */
	public void injectJavaScript(String js)
	{
		if (Thread.currentThread() != Looper.getMainLooper().getThread())
		{
			((Handler)this.second).post(new com.android.billingclient.api.u_2(this, 18, js, false));
			return;
		}
		com.just.agentweb.f valueCallback = new com.just.agentweb.f(1);
		((WebView)this.first).evaluateJavascript(js, valueCallback);
	}
	
	/**
	 * Trailing whitespace is trimmed first, whitespace between digits is skipped, and bytes are
	 * flushed in 36-byte chunks. For example "0a 1B\n" writes 0x0A and 0x1B.
	 */
	public void decodeInto(String data, ByteArrayOutputStream out) throws IOException
	{
		byte[] buf = new byte[36];
		int end = data.length();
		while (end > 0 && isWhitespace(data.charAt(end - 1))) end--;
		int i = 0;
		int bufOff = 0;
		while (i < end)
		{
			while (i < end && isWhitespace(data.charAt(i))) i++;
			byte[] table = (byte[])this.second;
			byte high = table[data.charAt(i++)];
			while (i < end && isWhitespace(data.charAt(i))) i++;
			byte low = table[data.charAt(i++)];
			// A -1 table entry on either digit makes the OR negative, so one check covers both
			// characters.
			if ((high | low) < 0) throw new IOException("invalid characters encountered in Hex string");
			buf[bufOff++] = (byte) (high << 4 | low);
			if (bufOff == 36)
			{
				out.write(buf);
				bufOff = 0;
			}
		}
		if (bufOff > 0) out.write(buf, 0, bufOff);
	}
	
	/**
	 * Decodes len characters starting at off, two per byte; off must stay within the string and
	 * len must be even. For example off 2 and len 4 on "xx0aff" yield {0x0A, (byte) 0xFF}.
	 */
	public byte[] decodeRange(int off, int len, String data) throws IOException
	{
		if (data == null) throw new NullPointerException("'str' cannot be null");
		if (off < 0 || len < 0 || off > data.length() - len) throw new IndexOutOfBoundsException("invalid offset and/or length specified");
		if ((len & 1) != 0) throw new IOException("a hexadecimal encoding must have an even number of characters");
		int resultLen = len >>> 1;
		byte[] result = new byte[resultLen];
		for (int i = 0; i < resultLen; i++)
		{
			byte[] table = (byte[])this.second;
			byte high = table[data.charAt(off)];
			int n = table[data.charAt(off + 1)] | high << 4;
			off += 2;
			// An invalid high digit shifts -1 into a negative value and an invalid low digit ORs
			// in -1, so either makes n negative.
			if (n < 0) throw new IOException("invalid characters encountered in Hex string");
			result[i] = (byte) n;
		}
		return result;
	}
	
	/**
	 * Moves the key's entry to the front, just after the head, so pollBucketEntry, which walks
	 * from the tail, reaches it last. A new key gets an empty entry and null is returned;
	 * otherwise the last value of the bucket is removed and returned.
	 */
	public Object getFromBucket(com.bumptech.glide.load.engine.bitmap_recycle.h key)
	{
		HashMap map = (HashMap) this.second;
		c_2 entry = (c_2) map.get(key);
		if (entry == null) {
			entry = new c_2(key);
			map.put(key, entry);
		} else key.a();
		// move the entry to the front of the list
		c_2 prev = entry.d;
		prev.c = entry.c;
		entry.c.d = prev;
		c_2 head = (c_2) this.first;
		entry.d = head;
		entry.c = head.c;
		entry.c.d = entry;
		entry.d.c = entry;
		int size = 0;
		if (entry.b != null) size = entry.b.size();
		if (size > 0) return entry.b.remove(size - 1);
		return null;
	}
	
	/**
	 * Looks the name up as a string resource in the stored package; an unknown name returns null.
	 */
	public String getString(String name)
	{
		Resources resources = (Resources) this.first;
		int identifier = resources.getIdentifier(name, "string", (String) this.second);
		if (identifier == 0) return null;
		return resources.getString(identifier);
	}
	
	/**
	 * Adds points to the viewfinder's list while it holds fewer than 20; any further points are
	 * dropped.
	 */
	@Override public void possibleResultPoints(List list)
	{
		for (com.google.zxing.h point : (List<com.google.zxing.h>) list)
		{
			ViewfinderView finder = ((DecoratedBarcodeView) this.second).b;
			if (finder.g.size() < 20) finder.g.add(point);
		}
	}
	
	@Override public void onFailure(Call call, IOException iOException) { ((FilePath)this.second).deliverFailure(call, iOException, (HttpRequest) this.first); }

    /**
     * A cancelled call or an invalid response is reported as a failure. Otherwise the parsed
     * result is dispatched on the factory's executor; any exception becomes a failure, and the
     * body is closed in finally on every path, including the early return.
     */
    @Override public void onResponse(Call call, Response response) {
    	FilePath dispatcher = (FilePath)this.second;
    	HttpRequest stringRequest = (HttpRequest) this.first;
    	try {
            if (call.isCanceled()) {
                dispatcher.deliverFailure(call, new IOException("Canceled!"),stringRequest);
            } else {
                if (!stringRequest.validateReponse(response,0)) {
                    dispatcher.deliverFailure(call, new IOException("request failed , reponse's code is : " + response.code()), stringRequest);
                    return;
                }
                Object parseNetworkResponse = stringRequest.parseNetworkResponse(response,0);
                DispatchRunnable runnable = new DispatchRunnable(stringRequest,11,parseNetworkResponse,false);
                ((ExecutorFactory) dispatcher.executorFactory).getExecutor().execute(runnable);
            }
        } catch (Exception e) {
        	dispatcher.deliverFailure(call, e, stringRequest);
		} finally {
            if (response.body() != null) { response.body().close(); }
        }
	}
	
	/**
	 * Swaps the new disposable into the reference held in first through DisposableHelper.replace.
	 */
	@Override public void onSubscribe(io.reactivex.disposables.b disposable) { DisposableHelper.replace((AtomicReference<io.reactivex.disposables.b>) first, disposable); }
	
	/**
	 * Both result callbacks forward to the observer held in second.
	 */
	@Override public void onSuccess(Object obj) { ((ResultObserver)second).onSuccess(obj); }
	
	@Override public void onError(Throwable th) { ((ResultObserver)second).onError(th); }
	
}
