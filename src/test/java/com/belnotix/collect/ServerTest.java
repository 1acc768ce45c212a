/*
 * Base for Robolectric tests of app code that calls the server over HTTP. Each test gets a
 * MockWebServer on the port named in the collect.baseUrl system property. A test queues replies
 * with answer() before the app makes its calls. It then calls settle() so the calls finish and
 * their main-thread callbacks run. Last, it reads each request with sent(), in the order the
 * requests arrived.
 */
package com.belnotix.collect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnotix.collect.retrofit_provider.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

// Tests whose app talks to the server: a MockWebServer at the app's collect.baseUrl.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh server
     * and an empty queue.
     */
    protected final MockWebServer server=new MockWebServer();

    @Before
    public void startServer() throws IOException {
        // Only the port is taken from the property, so the host it names must reach this machine.
        // A missing or malformed property fails the setup before the test body runs.
        server.start(HttpUrl.get(System.getProperty("collect.baseUrl")).port());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void answer(int code, String json) {
        // Replies are served in the order they were queued, one per request. A request that finds
        // the queue empty gets MockWebServer's default reply instead.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(json));
    }

    // Runs what the main thread has to do, waits until every call has its answer, then runs the callbacks.
    protected static void settle() throws InterruptedException {
        // The first idle runs pending main-thread work, which may start the calls. The loop then
        // waits up to 500 × 10 ms, about 5 seconds, for OkHttp's dispatcher to have no running
        // calls. The second idle delivers the callbacks those calls posted to the main looper. A
        // timeout is not reported; the test simply goes on.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes ApiClient's Retrofit instance was built on an OkHttpClient.
        Dispatcher dispatcher=((OkHttpClient)ApiClient.getClient().callFactory()).dispatcher();
        for (int i=0; i<500 && dispatcher.runningCallsCount()>0; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The next request, which must go to the page; its form fields as query parameters.
    protected HttpUrl sent(String page) throws InterruptedException {
        // Waits up to 5 seconds; with no request it returns null, which the assertion below
        // reports.
        RecordedRequest request=server.takeRequest(5,TimeUnit.SECONDS);
        assertTrue(page+" not sent",request!=null && request.getPath().endsWith("/"+page));
        // The body is form-urlencoded, so placing it after "?" on a dummy URL lets HttpUrl split
        // it into query parameters. The host "form" is never contacted.
        return HttpUrl.get("http://form/?"+request.getBody().readUtf8());
    }
}
