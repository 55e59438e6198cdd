package com.norlatec.minutebackpainrelief;

import com.norlatec.minutebackpainrelief.activity.MainActivity;
import com.norlatec.minutebackpainrelief.data.LocalDBHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Every test starts on a new app: the app's statics (the database helper, the main screen) would
 * otherwise outlive the test that set them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newApp() throws Exception {
        Field helper = LocalDBHelper.class.getDeclaredField("instancia");
        helper.setAccessible(true);
        if (helper.get(null) != null)
            ((LocalDBHelper) helper.get(null)).close();
        helper.set(null, null);
        MainActivity.me = null;
    }
}
