/*
 * Presents a static page of links to other apps. onCreate binds the views, tints the status bar on
 * Lollipop and later, sets the header title and hides the search icon. It then loads an
 * interstitial ad that is displayed as soon as it is ready. Each tappable text view has its own
 * handler that reads one string resource and passes it to whatever app handles ACTION_VIEW for
 * that URI. Back simply delegates to onBackPressed.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.HimeshReshammiya.R;

public class MoreAppActivity extends AppCompatActivity {

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.adView)
    AdView adView;

    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();
        Initalisation();
    }

    private void Declaration() {

        tv_header_name.setText(getResources().getString(R.string.more_app));
        // The shared header layout includes a search icon, which has no use on this screen.
        iv_search.setVisibility(View.GONE);
    }

    private void Initalisation() {

        requestNewInterstitial();

    }

    /**
     * Uses the same request-and-show pattern as the favourites screen, with the shared
     * interstitial_ad_unit_id resource.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest1);

        // Show the interstitial as soon as it has loaded
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // onAdClosed is empty, so after the ad is dismissed the user is back on this page
                // and no new ad is requested.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

            }

        });
    }


    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    /**
     * Uri.parse does not validate the string; if no installed app handles ACTION_VIEW for it,
     * startActivity throws ActivityNotFoundException.
     */
    @OnClick(R.id.tv_mx_0)
    public void setwebLinkmx0() {
        String app_link = getString(R.string.mx_app_0);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_mx_1)
    public void setwebLinkmx1() {
        String app_link = getString(R.string.mx_app_1);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_mx_2)
    public void setwebLinkmx2() {
        String app_link = getString(R.string.mx_app_2);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_4)
    public void setwebLink4() {
        String app_link = getString(R.string.more_app_4);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_5)
    public void setwebLink5() {
        String app_link = getString(R.string.more_app_5);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_6)
    public void setwebLink6() {
        String app_link = getString(R.string.more_app_6);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_7)
    public void setwebLink7() {
        String app_link = getString(R.string.more_app_7);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_8)
    public void setwebLink8() {
        String app_link = getString(R.string.more_app_8);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_9)
    public void setwebLink9() {
        String app_link = getString(R.string.more_app_9);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_10)
    public void setwebLink10() {
        String app_link = getString(R.string.more_app_10);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_11)
    public void setwebLink11() {
        String app_link = getString(R.string.more_app_11);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    @OnClick(R.id.tv_12)
    public void setwebLink12() {
        String app_link = getString(R.string.more_app_12);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
    }

    /**
     * The link is rate_us_link followed directly by getPackageName(), so the resource must end
     * exactly where the package name should begin.
     */
    public void OpenLink() {
        String rate_us = getString(R.string.rate_us_link) + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
    }

}
