package com.zennedor.ppdd;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennedor.ppdd.controller.AppConfig;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ppdb.AdmissionServer;

/** Starts the stand-in server where AppConfig.HOST points, and the app at its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    HttpServer server;
    MainActivity activity;

    @Before
    public void start() throws IOException {
        server = AdmissionServer.start(URI.create(AppConfig.HOST).getPort(), Paths.get("stubs/data"));
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Clicks a view as the user does, then lets the app handle it. */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Opens the screen at the level, types the number into the field and clicks Cari, as the user does. */
    void search(int level, int screen, int field, String number) throws InterruptedException {
        click(level);
        click(screen);
        type(field, number);
        click(R.id.btnJ_Cari);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the main looper, where Volley delivers its answers, until done holds or 5 s pass. */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}
