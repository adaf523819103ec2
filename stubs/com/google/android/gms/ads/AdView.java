// Stand-in for Google's ads SDK banner, which no registry here serves: a plain empty view that
// takes load requests and never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.up;

/**
 * Plain View here, unlike the SDK's ViewGroup-based AdView.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // loads a banner for the request; the stand-in has none
    public void a(up request) {
    }
}
