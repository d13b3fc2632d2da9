package app.provider;

import android.content.Context;

import c0.e_2;
import f0.d_2;
import k8.b_2;
import n9.j0_2;
import q8.a_2;

public final class DonateUiProvider implements a_2 {

    /**
     * Takes RepositoryProvider's j0_2 and PreferenceStoreProvider's e_2<d_2>, so build those
     * before calling this.
     */
    public static com.mobile.common.ui.donate.DonateManager provideDonateUi(Context context, j0_2 accountSession, e_2<d_2> preferenceStore) {
        return b_2.d(DonateModule.INSTANCE.provideDonateUi(context, accountSession, preferenceStore));
    }
}
