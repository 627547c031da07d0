/*
 * Robolectric tests that drive the base package's services inside the application object the
 * runner starts, so module services, stores and start-up work are already in place when each test
 * begins. None of the network calls can reach a server, so each request test waits for its failure
 * callback instead of a response. The await helper polls a condition while draining the main
 * looper, because listener callbacks and posted work run there. One test edits ModuleService's
 * static registry by reflection and restores it in a finally block, so a failed assertion cannot
 * leave a service unregistered for later code.
 */
package com.telmeno.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.telmeno.core.AdStatisticsReporter;
import com.telmeno.core.ApkChannelReader;
import com.telmeno.core.ReportNetController;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.okhttp.NetWatchBean;
import com.telmeno.core.base.net.okhttp.NetWatchUtil;
import com.telmeno.core.base.net.okhttp.OkhttpNetRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.xmile.hongbao.GameApplication;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.AdPrefsStore;
import unnamed.ApiNetController;
import unnamed.CommerceNetController;
import unnamed.FlagPrefStore;
import unnamed.JsonPrefStore;
import unnamed.KsAdResponse;
import unnamed.NetworkTypeLabel;
import unnamed.RsaDecryptor;
import unnamed.SharedPrefStore;
import unnamed.TimestampCache;
import unnamed.UrlParamUtils;

/** The base package's services (requests, device facts, logs, stores, channel), each run from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class BaseServicesTest {

    /**
     * The runner's application; the first test checks that it is a GameApplication, which is how
     * the program's own start-up comes to run before every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times, 25 ms apart, about 5 seconds, idling the main looper after each sleep
     * so callbacks posted there can run; the final assertTrue turns a timeout into a test failure
     * instead of a silent pass.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void startSetsUpContextAndAllModuleServices() {
        assertTrue(context instanceof GameApplication);
        assertEquals(context, BaseApplicationProxy.getContext());
        // The lookup is by interface class; no test code registers the service, so the
        // registration must come from the application's start.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        assertTrue(service.getApplication() instanceof GameApplication);
        assertEquals("1", service.getPrdId());
    }

    /** The app's keys make the request signed: its signature stops at the hidden charset and algorithm names. */
    @Test
    public void signedPostToHiddenHostEndsInFailListener() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // System.err is swapped for an in-memory stream while reportEvent runs, so the stack trace
        // that the signing step prints can be checked; the finally puts the original stream back
        // even if reportEvent throws.
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            // reportEvent returns normally, since any exception would escape the finally and fail
            // the test: the signing failure is printed, not thrown, and the success listener must
            // never run.
            new ReportNetController(context).reportEvent(1, 2, "order",
                    response -> { throw new AssertionError("no server answers"); }, error::set);
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("UnsupportedEncodingException"));
        assertTrue(printed.toString().contains("SecureVerifier.hmacSign"));
        // sendReport has no listener of its own; the error awaited next is the one handed to
        // reportEvent's fail listener, which Volley delivers through the main looper, hence await
        // rather than a direct check.
        CommerceNetController.getInstance().sendReport("token", null, "csj");
        await(() -> error.get() != null);
    }

    @Test
    public void encryptedPostAndGetEndInTheirFailurePaths() throws Exception {
        // String.valueOf keeps a null failure message from leaving the reference null, which would
        // make the await below time out.
        AtomicReference<String> failed = new AtomicReference<>();
        ApiNetController.getInstance().requestQuery("3.3", "app", new ICommonRequestListener<KsAdResponse>() {
            @Override
            public void onSuccess(KsAdResponse result) {
                throw new AssertionError("no server answers");
            }

            @Override
            public void onFail(String msg) {
                failed.set(String.valueOf(msg));
            }
        });
        AtomicReference<VolleyError> getError = new AtomicReference<>();
        // The GET request is built with an empty URL, so only its Fail listener is expected to
        // run; the Success lambda does nothing.
        GETNetRequest.requestBuilder(context).Url("").Success(response -> { }).Fail(getError::set).build().request();
        // Both failures are awaited together, since the two requests run independently and either
        // may finish first.
        await(() -> failed.get() != null && getError.get() != null);
    }

    @Test
    public void okhttpPostStopsAtItsHiddenHeaderNameAndItsClientWatchesThePhases() throws Exception {
        // Nothing listens on port 1 of the loopback address, so a call that gets past request
        // building fails to connect; the same string is the key later given to
        // NetWatchUtil.getWatchBean.
        String url = "http://127.0.0.1:1/report?rd=7";
        try {
            // request throws IllegalArgumentException on the calling thread, so the catch is the
            // expected path and reaching fail would mean the header was built.
            OkhttpNetRequest.request(context, url, new JSONObject().put("k", "v"), response -> { }, error -> { });
            fail("the phead header's name is hidden");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Calling a client from newOkHttpClient directly skips the header step; execute is
            // synchronous and throws IOException when the connection fails.
            OkhttpNetRequest.newOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            fail("nothing listens there");
        } catch (IOException expected) {
        }
        // The client records call phases per URL; a failed call leaves both callStart and
        // callFail, which shows the watcher is attached to the clients newOkHttpClient builds.
        NetWatchBean watch = NetWatchUtil.getWatchBean(url);
        assertTrue(watch.getPhases().containsKey("callStart"));
        assertTrue(watch.getPhases().containsKey("callFail"));
    }

    @Test
    public void deviceFactsComeFromTheDevice() {
        assertEquals("1.0", Machine.buildVersion(context));
        assertEquals(1, ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode());
        // the secure setting is looked up by a hidden name: there is none
        assertNull(Machine.getAndroidId(context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow connectivity manager now reports a connected Wi-Fi network to anything that
        // asks the platform service for it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getNetworkLabel reads the Wi-Fi network set above and maps it to this label, which is
        // compared exactly as the code returns it.
        assertEquals("en92cQ==", NetworkTypeLabel.getNetworkLabel(context));
        // the connectivity service is looked up by a hidden name: none, so no network
        assertFalse(NetUtil.isNetworkConnected(context));
        // the digest is looked up by a hidden name: not found, the text comes back as it was
        assertEquals("abc", Md5Utils.MD5Encode("abc"));
    }

    /** Without its module service registered, the android id is still read and an ad report still sent. */
    @Test
    @SuppressWarnings("unchecked")
    public void androidIdAndAdReportGoOnWithoutTheirModuleService() throws Exception {
        // services is ModuleService's static registry keyed by interface canonical name; it is
        // read by reflection so single entries can be removed.
        Field field = ModuleService.class.getDeclaredField("services");
        field.setAccessible(true);
        Map<String, Object> services = (Map<String, Object>) field.get(null);
        // A copy of every registration, taken before any removal, is what the finally block puts
        // back.
        Map<String, Object> registered = new HashMap<>(services);
        try {
            services.remove(IModuleSceneAdService.class.getCanonicalName());
            // With IModuleSceneAdService missing, getAndroidId returns null instead of throwing.
            assertNull(Machine.getAndroidId(context));
            // The ad service is put back before the user service is removed, so sendEvent runs
            // with exactly one service missing; the test passes if it does not throw.
            services.putAll(registered);
            services.remove(IUserService.class.getCanonicalName());
            AdStatisticsReporter.sendEvent("ad_event", new JSONObject());
        } finally {
            // putAll restores both removed entries; entries never removed are overwritten with the
            // same values.
            services.putAll(registered);
        }
    }

    @Test
    public void logWrittenToFileWhenLoggingToFileIsOn() throws Exception {
        // saveLocal names a file in the app's external files directory, the path the test then
        // reads.
        LogUtils.setDebug(true);
        LogUtils.saveLocal("run.log").writeContent("line one");
        File file = new File(context.getExternalFilesDir(""), "run.log");
        await(() -> file.length() > 0); // the file is made before its line is written
        // Only containment is asserted, so other text written to the same file does not fail the
        // test.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).contains("line one"));
    }

    @Test
    public void storesKeepValuesAcrossNewInstances() throws Exception {
        // the start's device-token work writes the stores' one hidden key on its own thread: it goes first
        await(() -> AdPrefsStore.getTokenTime() != 0);
        // Each value is read back through a new instance, so it must be kept outside the object
        // that wrote it.
        new SharedPrefStore().saveValue("v1");
        assertEquals("v1", new SharedPrefStore().loadValue());
        new JsonPrefStore().saveJson(new JSONObject().put("a", 1));
        assertEquals(1, new JsonPrefStore().loadJson().getInt("a"));
        new FlagPrefStore().setFlag(false);
        assertFalse(new FlagPrefStore().getFlag());
        new TimestampCache().setCachedTime(1234L);
        assertEquals(1234L, new TimestampCache().getCachedTime());
        // AdPrefsStore is used through static methods, so its pair is checked without an instance.
        AdPrefsStore.saveLastTime(99L);
        assertEquals(99L, AdPrefsStore.getLastTime());
    }

    @Test
    public void urlParamsAppendedAndRsaDecryptTakesItsFailurePath() {
        // With a URL that has no query, appendParams adds a question mark and then key=value; a
        // single-entry map keeps parameter order out of the check.
        assertEquals("http://a.b/c?x=1", UrlParamUtils.appendParams("http://a.b/c", Collections.singletonMap("x", "1")));
        // The input is not something decrypt can handle, and the failure comes back as null rather
        // than as an exception.
        assertNull(RsaDecryptor.decrypt("AAAA"));
    }

    @Test
    public void channelIsTheCodeDefaultWhenTheApkHoldsNone() {
        // A missing channel gives the code's default value rather than null or an exception.
        assertEquals("", ApkChannelReader.getChannel(context));
    }
}
