/*
 * Launches the manifest's launcher activity, optionally with a tab number from a system property.
 * It then runs 3 s of looper time, prints every visible text depth first, and draws the decor view
 * into a bitmap that is written as a PNG file.
 */
package com.belsatec.tiyus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: `mvn test -Dtest=StartApp [-Dfragment=N]`. Starts the API stand-in, launches the
 * manifest's launcher activity under Robolectric, prints the texts on screen and saves a
 * screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher activity from the manifest, so no activity
        // class is named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String fragment = System.getProperty("fragment");
        // The property is parsed as an int, so a non-number stops the run with
        // NumberFormatException.
        if (fragment != null)
            intent.putExtra("fragment", Integer.parseInt(fragment));
        // The class named in the launch intent is loaded and must be an Activity; setup takes it
        // through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 3 s of main-looper time in 20 ms steps, with background threads running meanwhile, gives
        // the first replies time to arrive.
        idleFor(3000);

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(decor);
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder is resolved against the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown())
            return;
        // Texts print in child order, depth first; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
