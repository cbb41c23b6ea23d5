/*
 * A runnable demonstration rather than a check, with no assertions; it fails only if a step
 * throws. It logs in, builds MainActivity visible through the real Application, renders the
 * window's decor view into a 1080x1920 bitmap saved as target/start.png, and prints every visible
 * non-empty text. Native graphics mode is what makes the drawing produce real pixels instead of a
 * blank bitmap.
 */
package cn.cyrovan.chatll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import cn.cyrovan.chatll.module.MainActivity;
import app.data.net.api.AccountManager;
import server.BackendServer;

/**
 * The program's start under Robolectric, its host here: starts the backend stand-in, signs in through
 * AccountManager.login, builds MainActivity through the real Application, writes a PNG of the screen
 * and prints its visible texts.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.start(0));
        // 登录 backend-data.json 里的账号 10001（第一次提交里没有登录页）
        AccountManager.login(TestSession.USER, TestSession.PASSWORD).subscribe(
                user -> System.out.println("signed in: " + user.getNickname()), Throwable::printStackTrace);
        // Polls the current user instead of the success callback, so sign-in counts as done once
        // AccountManager itself holds the user.
        TestSession.await(() -> AccountManager.getCurrentUser() != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // 40 rounds of 50 ms give the home list about two seconds to arrive. Unlike
        // TestSession.await there is no stop condition, so it always waits the full time.
        for (int i = 0; i < 40; i++) { // 首页列表经后端加载
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly the bitmap's size gives the decor view the same
        // 1080x1920 bounds as the canvas it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist there,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Depth-first walk that drops a whole subtree as soon as a view is INVISIBLE or GONE, so
     * children of a hidden group are never printed even if their own visibility is VISIBLE.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
