package com.sybelio.library.liveroom.support.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The library's fragment activity (AppCompat), which the course pages and views expect to run in.
 */
public class FragmentActivity extends AppCompatActivity {
}
