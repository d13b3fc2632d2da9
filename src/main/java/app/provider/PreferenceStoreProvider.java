package app.provider;

import android.content.Context;

import c0.e_2;
import f0.d_2;
import k8.b_2;
import q8.a_2;

public final class PreferenceStoreProvider implements a_2 {

    /**
     * Needs only a Context; the e_2<d_2> it returns feeds DonateUiProvider.
     */
    public static e_2<d_2> providePreferenceStore(Context context) {
        return b_2.d(PreferenceStoreModule.INSTANCE.providePreferenceStore(context));
    }
}
