package tmpshot;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import com.calnotec.fzonline.*;
import com.calnotec.fzonline.activity.*;
import java.io.*;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShotsTmp extends AppTestBase {
    static void shot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream("target/screenshots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
    static void sleep() { long e = System.currentTimeMillis()+2500; while (System.currentTimeMillis()<e) { shadowOf(Looper.getMainLooper()).idle(); try{Thread.sleep(50);}catch(Exception x){} } }
    @Test
    public void shots() throws Exception {
        new File("target/screenshots").mkdirs();
        signIn();
        MainActivity main = launch(MainActivity.class);
        sleep();
        if (ShadowDialog.getLatestDialog()!=null) shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog");
        ShadowDialog.getLatestDialog().dismiss(); sleep();
        shot(main.getWindow().getDecorView(), "home");
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(1); sleep();
        shot(main.getWindow().getDecorView(), "news");
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(2); sleep();
        shot(main.getWindow().getDecorView(), "mine");
        Intent i = new Intent(main, AnswerActivity.class); i.putExtra("titleId", 1); i.putExtra("titleName", "司法护苗");
        AnswerActivity a = launch(AnswerActivity.class, i); sleep();
        shot(a.getWindow().getDecorView(), "answer");
        a.findViewById(R.id.viewTitle_btn_right).performClick(); sleep();
        shot(a.getWindow().getDecorView(), "sheet");
        Intent f = new Intent(main, EditInfoActivity.class); f.putExtra("is_edit_info", true);
        shot(launch(EditInfoActivity.class, f).getWindow().getDecorView(), "edit");
        Intent s = new Intent(main, SchoolSelectActivity.class);
        Activity sa = launch(SchoolSelectActivity.class, s); sleep(); shot(sa.getWindow().getDecorView(), "school");
    }
}
