/*
 * Launches the app under Robolectric with native graphics, as a launcher would. It prints the menu
 * title and each row's text, then renders the window to target/menu.png. The music service is
 * bound before the activity starts so that the menu can connect to it. The activity class comes
 * from the package's launch intent, and the service is destroyed at the end.
 */
package com.belbelio.edu.englistening;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belbelio.edu.englistening.service.MusicPlayerService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as the launcher would: prints the menu and saves target/menu.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        // Returns null when the package declares no launcher activity, which makes the next line
        // throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException unless the launcher activity is a MenuActivity.
        MenuActivity menu = (MenuActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MenuActivity.class), launch).setup().get();

        System.out.println(menu.getTitle());
        ListView list = menu.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is cast to TextView, so a row layout whose root is anything else fails
            // here.
            System.out.println(i + ": " + ((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        View view = menu.getWindow().getDecorView();
        // Uses the decor view's size after setup; createBitmap throws if either dimension is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.onDestroy();
    }
}
