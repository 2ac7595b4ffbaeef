/*
 * Shows the images saved in the app's save folder, newest first, as a horizontal strip with one
 * large preview, and lets the user share the previewed image, set it as wallpaper or delete
 * several images at once. Startup runs view binding, then setup, then an interstitial ad request,
 * then a folder scan that rebuilds the list and adapter. getImageUri and image_path always name
 * the previewed file, and every share or wallpaper action decodes or sends that path. A gesture
 * detector sits on the strip: a long press starts an action mode, taps in that mode toggle
 * selections, and a confirmed delete removes the files, rescans the folder and closes the mode.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.HimeshReshammiya.Adapter.MyAlbumAdapter;
import com.belviTec.HimeshReshammiya.CallBackInterface.DeletePhotoInterface;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.DividerItemDecoration;
import com.belviTec.HimeshReshammiya.Utility.RecyclerItemClickListener;
import com.belviTec.HimeshReshammiya.Utility.Singleton;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the adapter's delete callback, the strip's touch listener feeding the gesture
 * detector, and the callbacks for the multi-select action mode.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SaveImageActivity extends AppCompatActivity implements DeletePhotoInterface, RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_display_image)
    ImageView iv_display_image;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.toolbar_lyric_activity)
    LinearLayout toolbar_lyric_activity;
    @Bind(R.id.adView)
    AdView adView;

    /**
     * Bitmap decoded most recently, for the first preview, a share or the wallpaper.
     */
    Bitmap bitmap;
    /**
     * Each place that sets this Uri also sets image_path to its string, so the two stay in step.
     */
    Uri getImageUri;
    String image_path;
    Utill utill;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<Uri> albumList;
    MyAlbumAdapter adapter;
    RecyclerItemClickListener itemClickListener;
    /**
     * Null whenever multi-select is off; the long-press and tap handlers test it to decide which
     * mode applies.
     */
    ActionMode actionMode;
    /**
     * Stays -1 until an item is tapped; the next rescan scrolls the strip relative to it.
     */
    int select_position = -1;
    GestureDetectorCompat gestureDetector;
    InterstitialAd mInterstitialAd;

    //------------------------------------------Activity Life Cycle--------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        // Has to come after setContentView so the ids exist; it fills the @Bind fields and wires
        // the @OnClick methods.
        ButterKnife.bind(this);

        //change color of status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // The order matters: Declaration reads the path and sets up the strip, Initialisation
        // previews the image passed in, and GetAlbumList then replaces that preview with the
        // newest saved file.
        Declaration();
        Initialisation();
        GetAlbumList();
    }

    //------------------------------------------UI Component Initialisation------------------------------------------

    private void Declaration() {
        // May be null when the caller passes no path; Initialisation checks for that before
        // decoding.
        image_path = getIntent().getStringExtra("SavePath");
        iv_search.setImageResource(R.drawable.ic_menu_home);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        utill = new Utill(this);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addOnItemTouchListener(this);
        // Receives the events passed on from onInterceptTouchEvent and turns them into taps and
        // long presses for multi-select.
        gestureDetector = new GestureDetectorCompat(this, new RecyclerViewDemoOnGestureListener());
    }

    private void Initialisation() {
        //-------------------------------------------AdMob--------------------------------------------------------------
        requestNewInterstitial();
        //-------------------------------------------AdMob Ends---------------------------------------------------------
        if (image_path != null) {
            // decodeFile returns null for a missing or undecodable file, and then the preview is
            // simply cleared.
            bitmap = BitmapFactory.decodeFile(image_path);
            iv_display_image.setImageBitmap(bitmap);
            getImageUri = Uri.parse(image_path);
        }
    }

    //------------------------------------------Interstitial Ad--------------------------------------------------------
    private void requestNewInterstitial() {
        // A new ad object is made on each call, and its listener shows the ad as soon as it loads,
        // with no user action.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

            }
        });

    }


    //------------------------------------Get All Saved Images From The Save Folder---------------------------------
    public void GetAlbumList() {
        try {
            // listFiles returns null when the folder does not exist or cannot be read; both later
            // checks cover that.
            File folder = new File(Constant.SAVE_FOLDER_PATH);
            File[] contents = folder.listFiles();
            albumList = new ArrayList<Uri>();
            // Only two or more files need sorting.
            if (contents != null && contents.length > 1) {
                Arrays.sort(contents, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // Newest first: f1 modified at 2000 ms and f2 at 1000 ms gives -1, so f1
                        // goes first. Comparing avoids subtracting two longs into an int.
                        return f1.lastModified() > f2.lastModified() ? -1 : f1.lastModified() < f2.lastModified() ? 1 : 0;
                    }
                });
            }
            if (contents != null) {
                for (File singleFile : contents) {
                    // File.toString is the plain path, so the Uri has no scheme and its getPath
                    // gives that path back when deleting.
                    Uri f = Uri.parse("" + singleFile);
                    albumList.add(f);
                }
            }
            //-----------------------------------SET Image Path on imageview-----------------------
            if (albumList == null || albumList.size() == 0) {
                setHomePress();
                return;
            }
            getImageUri = albumList.get(0);
            image_path = getImageUri.toString();
            try {
                iv_display_image.setImageURI(getImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The adapter gets this activity as its delete callback, so its deletions come back
            // through UpdateRecyclerView.
            adapter = new MyAlbumAdapter(albumList, this, R.layout.singel_raw_alubum_list);
            adapter.deletePhotoInterface = this;
            recyclerView.setAdapter(adapter);
            // Each reload replaces the click listener of the one before.
            recyclerView.removeOnItemTouchListener(itemClickListener);
            itemClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Plain taps change the preview; in multi-select the gesture listener's
                    // onClick toggles the selection for the same tap as well.
                    getImageUri = albumList.get(position);
                    image_path = getImageUri.toString();
                    try {
                        iv_display_image.setImageURI(getImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    select_position = position;
                }
            });
            recyclerView.addOnItemTouchListener(itemClickListener);
            recyclerView.smoothScrollToPosition(select_position - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the preview after a rescan that followed a deletion at pos. Position 0 shows the new
     * first item; any other position shows the one before it, so pos 3 shows index 2. pos must not
     * exceed the new list size.
     */
    public void UpdateImageView(int pos) {
        if (pos == 0 && albumList.size() > 0) {
            getImageUri = albumList.get(pos);
            image_path = getImageUri.toString();
            try {
                iv_display_image.setImageURI(getImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (albumList.size() > 0) {
            getImageUri = albumList.get(pos - 1);   //delete from last position
            image_path = getImageUri.toString();
            try {
                iv_display_image.setImageURI(getImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //------------------------------------OnClick Listener-------------------------------------------------------

    @OnClick(R.id.ivShare)
    public void ShareImage() {
        // Decoded again each time so the share uses whichever image is currently previewed.
        bitmap = BitmapFactory.decodeFile(image_path);
        utill.shareImage(bitmap, linearlayout);
    }

    @OnClick(R.id.iv_set_wallpaper)
    public void SetWallPaper() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Wallpaper Confirmation")
                .setMessage("Are you sure to set this picture as a wallpaper?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // The previous bitmap is replaced, so a null result from decodeFile
                            // reaches the check below and shows the error snackbar.
                            bitmap = BitmapFactory.decodeFile(image_path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            utill.SetWallpaper(SaveImageActivity.this, bitmap, linearlayout);
                        } else {
                            utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        }

                    }})
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    @OnClick(R.id.ivWhatsapp)
    public void ShareWhatsapp() {
        // Sharing goes ahead only when the target app's package is installed; otherwise a snackbar
        // asks the user to install it.
        boolean check = utill.isPackageInstalled("com.whatsapp", this);
        if (check) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // EXTRA_STREAM carries the file as a Uri, which is what receivers read.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));
            // The text adds a store address built from this app's own package name.
            share.putExtra(Intent.EXTRA_TEXT, "Download at : " + Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            share.setPackage("com.whatsapp");
            // The chooser wraps an intent already limited to one package by setPackage.
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            utill.snackBar(linearlayout, "Please Install WhatsApp on your device");
        }
    }

    @OnClick(R.id.ivInsta)
    public void ShareInsta() {
        boolean check = utill.isPackageInstalled("com.instagram.android", this);
        if (check) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download at : " + Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            shareIntent.setPackage("com.instagram.android");
            startActivity(shareIntent);
        } else {
            utill.snackBar(linearlayout, "Please Install Instagram on your device");
        }
    }

    @OnClick(R.id.ivTwitter)
    public void ShareTwiter() {
        boolean check = utill.isPackageInstalled("com.twitter.android", this);
        if (check) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));
            share.putExtra(Intent.EXTRA_TEXT, "Download at : " + Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            share.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            utill.snackBar(linearlayout, "Please Install Twitter on your device");
        }
    }

    @OnClick(R.id.ivFacebook)
    public void ShareFacebook() {
        boolean check = utill.isPackageInstalled("com.facebook.katana", this);
        if (check) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));
            share.putExtra(Intent.EXTRA_TEXT, "Download at : " + Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            share.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            utill.snackBar(linearlayout, "Please Install Facebook on your device");
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBackPress() {
        // Leaves without touching the shared home flag, unlike setHomePress.
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void setHomePress() {
        // The flag is set in the shared Singleton before leaving, so it is in place when the next
        // screen resumes.
        Singleton.GetInstance().SetHomePress(true);
        onBackPressed();
    }

    @Override
    public void UpdateRecyclerView(int position) {
        // Called by the adapter after it deletes an image: the folder is scanned again, then the
        // preview is chosen from the deleted position.
        GetAlbumList();
        UpdateImageView(position);
    }

    //-------------------------------------------ActionMode Callback------------------------------------------------------

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.recycler_item_delete, menu);
        // A global flag that stays true for the whole action mode and is reset in
        // onDestroyActionMode.
        Constant.isMultiMode = true;
        toolbar_lyric_activity.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                DisplayDeleteDialog();
                break;
            default:
                break;
        }
        // The mode stays open here; the delete dialog finishes it once the user confirms.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing this lets the next long press start a new mode.
        actionMode = null;
        adapter.clearSelections();
        Constant.isMultiMode = false;
        toolbar_lyric_activity.setVisibility(View.VISIBLE);
    }

    //-----------------------------------------RecyclerView onClick Listener Implementation--------------------------------------------------
    @Override
    public void onClick(View view) {
        // Acts only in multi-select mode and only on an item's root layout; a null view, from a
        // tap between items, is ignored.
        if (view != null && view.getId() == R.id.ll_single_raw_album_list) {
            int idx = recyclerView.getChildPosition(view);
            if (actionMode != null) {
                myToggleSelection(idx);

                // Unselecting the last item closes the mode, which restores the toolbar.
                if (adapter.getSelectedItemCount() == 0) {
                    actionMode.finish();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees every event, but returning false leaves the events to the strip and
        // its item-click listener as well.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    //-------------------------------------------Multiple Delete------------------------------------------
    private void DisplayDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_confirmation))
                .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Turns false if any existing file fails to delete; files already gone are
                        // skipped without counting as a failure.
                        boolean isDelete = true;
                        List<Integer> selected_list = adapter.getSelectedItems();
                        for (int i = 0; i < selected_list.size(); i++) {
                            // The selected indices point into albumList as it was before the
                            // rescan, so every deletion must run before GetAlbumList.
                            File file = new File(albumList.get(selected_list.get(i)).getPath());
                            if (file.exists()) {
                                if (!file.delete()) {
                                    isDelete = false;
                                }
                            }
                        }
                        // The rescan comes first, and finish then triggers onDestroyActionMode,
                        // which clears the selections on the new adapter.
                        GetAlbumList();
                        actionMode.finish();
                        if (isDelete)
                            utill.toast("Successfully Deleted!");

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).show();
    }

    //-------------------------------------ActionBarMode Helper Invoker Methods--------------------------
    private void myToggleSelection(int idx) {
        adapter.toggleSelection(idx);
        // The mode title shows the current count in white, for example "2 Selected".
        actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + adapter.getSelectedItemCount() + " Selected</font>"));
    }

    //-------------------------------------GestureDetector Listener---------------------------------------
    private class RecyclerViewDemoOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // findChildViewUnder returns null when the tap misses every item, and onClick ignores
            // a null view.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            onClick(view);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            final View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // A long press during multi-select is ignored, so it neither restarts the mode nor
                // changes the selection.
                if (actionMode != null) {
                    return;
                }
                // Start the CAB using the ActionMode.Callback defined above
                actionMode = startActionMode(SaveImageActivity.this);
                // startActionMode has already run onCreateActionMode and hidden the toolbar; this
                // first toggle makes the count 1.
                int idx = recyclerView.getChildPosition(view);
                myToggleSelection(idx);
            }
            super.onLongPress(e);
        }
    }
}
