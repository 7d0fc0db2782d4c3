package com.zennedor.ppdd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zennedor.ppdd.fragment.StatusFragment;
import com.zennedor.ppdd.helper.TempData;
import com.zennedor.ppdd.helper.Template;

/**
 * The start: the user picks TK, SD or SMP and opens one of the four screens in the container.
 * Each screen button names its fragment in its tag.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            TempData.KodeAkses = Template.Akses.TK;
            show(StatusFragment.class.getName());
        }
    }

    public void onLevel(View v) {
        int id = v.getId();
        TempData.KodeAkses = id == R.id.rbSD ? Template.Akses.SD : id == R.id.rbSMP ? Template.Akses.SMP : Template.Akses.TK;
        // The open screen is made anew, so that it reads the new level.
        show(getSupportFragmentManager().findFragmentById(R.id.container).getClass().getName());
    }

    public void onScreen(View v) {
        show((String) v.getTag());
    }

    private void show(String screen) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, screen)).commit();
    }
}
