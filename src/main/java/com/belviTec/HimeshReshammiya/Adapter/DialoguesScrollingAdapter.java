/*
 * Supplies the pages of the ViewPager in the popup that DialoguesListAdapter opens: one page per
 * dialogue, with the same text, share buttons and background colour as the matching list row.
 * instantiateItem inflates a page, attaches it and returns the view itself as its key, and
 * isViewFromObject and destroyItem depend on that. The popup Dialog is passed in so that choosing
 * a text for PhotoActivity closes the popup first.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Activity.PhotoActivity;
import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

public class DialoguesScrollingAdapter extends PagerAdapter {

    Context context;
    /**
     * The list reference the list adapter held when the popup opened; getCount reads its current
     * size each time it is called.
     */
    ArrayList<DialogModel> dialogList;
    public Utill utillClass;
    /**
     * The popup that hosts this pager; it is closed before PhotoActivity starts.
     */
    Dialog old_dialog_popup;


    public DialoguesScrollingAdapter(Context context, ArrayList<DialogModel> dialogList, Dialog old_dialog_popup) {
        this.context = context;
        this.dialogList = dialogList;
        utillClass = new Utill(context);
        this.old_dialog_popup = old_dialog_popup;
    }

    @Override
    public int getCount() {
        return dialogList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key is its own View, so a view matches a key only when they are the same
        // object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final LayoutInflater inflter = LayoutInflater.from(context);
        ViewGroup v = (ViewGroup) inflter.inflate(R.layout.single_raw_dialogues_scrolling, container, false);
        // The page has to be added to the container here; the pager does not attach the returned
        // object itself.
        container.addView(v);

        TextView tv_dialogues_hindi = (TextView) v.findViewById(R.id.tv_dialogues_hindi);
        TextView tv_dialogues_english = (TextView) v.findViewById(R.id.tv_dialogues_english);
        TextView tv_actors = (TextView) v.findViewById(R.id.tv_actors);
        TextView tv_movie_name = (TextView) v.findViewById(R.id.tv_movie_name);
        TextView tv_category = (TextView) v.findViewById(R.id.tv_category);
        ImageView iv_whatsapp = (ImageView) v.findViewById(R.id.iv_whatsapp_share);
        ImageView iv_share = (ImageView) v.findViewById(R.id.iv_share);
        ImageView iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
        LinearLayout ll_single_raw = (LinearLayout) v.findViewById(R.id.ll_single_raw);

        tv_dialogues_hindi.setText(dialogList.get(position).getDia_Hindi());
        tv_dialogues_english.setText(dialogList.get(position).getDia_English());
        tv_actors.setText(dialogList.get(position).getStar());
        tv_category.setText("(" + dialogList.get(position).getCategory() + ")");
        tv_movie_name.setText(dialogList.get(position).getMovieName());

        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // The share text has the same format as in the list adapter: Hindi line,
                    // English line, "Share By:", the rate_us_link string and the package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogList.get(position).getDia_Hindi() + "\n" + dialogList.get(position).getDia_English() + "\nShare By:" + context.getResources().getString(R.string.rate_us_link) + context.getPackageName());
                    // Limited to a single package; if that app is missing, startActivity throws
                    // and the no_whatsapp_app toast is shown.
                    sendIntent.setPackage("com.whatsapp");
                    context.startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogList.get(position).getDia_Hindi() + "\n" + dialogList.get(position).getDia_English() + "\nShare By:" + context.getResources().getString(R.string.rate_us_link) + context.getPackageName());
                    // The chooser offers every text/plain handler; if starting it fails, the
                    // no_sharing_app toast is shown instead.
                    context.startActivity(Intent.createChooser(sendIntent, "Share via"));

                } catch (Exception e) {
                    e.printStackTrace();
                    utillClass.toastShort(context.getResources().getString(R.string.no_sharing_app));
                }
            }
        });

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDialoguesDialog(position);
            }
        });

        // Uses the same position % COLOR_LIST.size() rule as the list rows, so each page keeps the
        // colour of its row.
        ll_single_raw.setBackgroundColor(v.getResources().getColor(Constant.COLOR_LIST.get(position % Constant.COLOR_LIST.size())));

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem, which works because that view is also the
        // page key.
        container.removeView((View) object);
    }

    /**
     * Uses the same 60-character truncation with "…" as the list adapter's picker.
     */
    public void SelectDialoguesDialog(final int _position) {
        final CharSequence[] item = {dialogList.get(_position).getDia_Hindi().substring(0, dialogList.get(_position).getDia_Hindi().length() < 60 ? dialogList.get(_position).getDia_Hindi().length() : 60) + "\u2026", dialogList.get(_position).getDia_English().substring(0, dialogList.get(_position).getDia_English().length() < 60 ? dialogList.get(_position).getDia_English().length() : 60) + "\u2026"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.select_dialogues));
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The popup is closed first, whichever item is picked, so PhotoActivity does not
                // open with the pager dialog still showing.
                old_dialog_popup.dismiss();
                Intent i = new Intent(context, PhotoActivity.class);
                if (which == 0) {
                    i.putExtra("selected_dialogue", dialogList.get(_position).getDia_Hindi());
                    i.putExtra("position_for_color", _position);
                    context.startActivity(i);
                }
                if (which == 1) {
                    i.putExtra("selected_dialogue", dialogList.get(_position).getDia_English());
                    i.putExtra("position_for_color", _position);
                    context.startActivity(i);
                }
            }
        });
        builder.show();
    }
}
