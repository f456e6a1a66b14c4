package com.selneza.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.selneza.calender.calads.utils.LanguageSPHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until MainApplication is in the build
public class LanguageSPHelperTest {

    @Test
    public void languageChoiceIsKeptAcrossInstancesAndSharedWithTheCompanionFlag() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("en", new LanguageSPHelper(context).getLanguageSelectedCode());
        assertFalse(new LanguageSPHelper(context).isLanguageDone());

        LanguageSPHelper helper = LanguageSPHelper.Companion.newInstance(context);
        helper.setLanguageSelectedCode("fr");
        helper.setLanguageDone(true);

        assertEquals("fr", new LanguageSPHelper(context).getLanguageSelectedCode());
        assertTrue(LanguageSPHelper.Companion.getBooleanPref(context, LanguageSPHelper.IS_LANGUAGE_DONE, false));
    }
}
