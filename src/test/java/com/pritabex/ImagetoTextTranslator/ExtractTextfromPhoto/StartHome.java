/*
 * Starts the translation server, builds the launcher activity Home under Robolectric and idles. It
 * then walks the screen's view tree to print the visible texts and renders the decor view into a
 * PNG file.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.TranslateServer;

/**
 * Starts the app: the launcher activity Home under Robolectric, with the translation server
 * stand-in running. Prints the texts on the screen and writes target/home.png.
 * Run with: mvn -q test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws IOException {
        TranslateServer.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        AppTestSupport.idle();
        View screen = home.getWindow().getDecorView();
        printTexts(screen);

        // The bitmap takes the decor view's laid-out size. The class-level NATIVE graphics mode is
        // what makes drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder is missing. The quality value 100 has no
        // effect on lossless PNG.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk in child order. A shown TextView, including subclasses such as buttons,
     * prints its text, and hidden ones are skipped. Only ViewGroups are descended into.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
