/*
 * Backs the searchable list of dialogue rows, each showing Hindi and English text with star, movie
 * and category, plus share, photo and full-screen actions. getFilter narrows dialogList by a text
 * match, and getView and every click handler read whatever dialogList currently holds, so
 * positions refer to the filtered rows. Tapping a row opens a Dialog whose ViewPager is fed by
 * DialoguesScrollingAdapter over that same list, starting at the tapped row. The photo icon opens
 * a picker between the Hindi and English text and launches PhotoActivity with the choice.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Activity.PhotoActivity;
import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class DialoguesListAdapter extends BaseAdapter {

    Context context;
    /**
     * Rows currently shown. The filter replaces this reference with its result list, and a row tap
     * hands it to the pager adapter, so the pager pages through the filtered set.
     */
    ArrayList<DialogModel> dialogList;
    public Utill utillClass;
    /**
     * Title given to the pager Dialog that a row tap opens.
     */
    String dialog_title;
    /**
     * The dialog, viewPager and adapter fields are rebuilt on every row tap; the arrow listeners
     * read the viewPager field rather than a local, so they act on the pager of the most recently
     * opened dialog.
     */
    Dialog dialog;
    /**
     * Unfiltered list, captured from dialogList the first time performFiltering runs. Every later
     * search scans this list, so widening a query brings back rows that an earlier, narrower query
     * removed.
     */
    public List<DialogModel> orig;
    ViewPager viewPager;
    DialoguesScrollingAdapter adapter;

    public DialoguesListAdapter(Context context, ArrayList<DialogModel> dialogList, String dialog_title) {
        this.context = context;
        this.dialogList = dialogList;
        utillClass = new Utill(context);
        this.dialog_title = dialog_title;


    }

    @Override
    public int getCount() {
        // A null dialogList throws inside the try, and the method then returns 0, so the list
        // shows no rows instead of failing.
        int count = 0;
        try {
            count = dialogList.size();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public Filter getFilter() {
        // Follows the Android Filter contract: performFiltering runs on a worker thread and builds
        // a new list, then publishResults runs on the UI thread, swaps that list into dialogList
        // and redraws the rows.
        final Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dialogList = (ArrayList<DialogModel>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                List<DialogModel> result = new ArrayList<DialogModel>();
                // The full list is saved on the first search, before publishResults has replaced
                // dialogList, so orig holds every row rather than a filtered subset.
                if (orig == null)
                    orig = dialogList;
                // A null constraint leaves oReturn.values unset. A non-null constraint with a
                // missing or empty orig yields an empty result list.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final DialogModel g : orig) {
                            // The five fields and the constraint are compared in lower case. An
                            // empty constraint matches every row.
                            if (g.getDia_Hindi().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getCategory().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getDia_English().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getMovieName().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getStar().toLowerCase().contains(constraint.toString().toLowerCase()))
                                result.add(g);
                        }
                    }
                    oReturn.values = result;
                }
                return oReturn;
            }
        };

        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final LayoutInflater inflter = LayoutInflater.from(context);
        // A new row is inflated on each call and convertView is not reused, so each listener below
        // is bound to exactly this position.
        final View v = inflter.inflate(R.layout.single_raw_dialogues_list, viewGroup, false);

        TextView tv_dialogues_hindi = (TextView) v.findViewById(R.id.tv_dialogues_hindi);
        TextView tv_dialogues_english = (TextView) v.findViewById(R.id.tv_dialogues_english);
        LinearLayout ll_dialog_box = (LinearLayout) v.findViewById(R.id.ll_dialog_box);
        TextView tv_actors = (TextView) v.findViewById(R.id.tv_actors);
        TextView tv_movie_name = (TextView) v.findViewById(R.id.tv_movie_name);
        TextView tv_category = (TextView) v.findViewById(R.id.tv_category);
        ImageView iv_whatsapp = (ImageView) v.findViewById(R.id.iv_whatsapp_share);
        ImageView iv_share = (ImageView) v.findViewById(R.id.iv_share);
        ImageView iv_photo = (ImageView) v.findViewById(R.id.iv_photo);

        tv_dialogues_hindi.setText(dialogList.get(position).getDia_Hindi());
        tv_dialogues_english.setText(dialogList.get(position).getDia_English());
        tv_actors.setText(dialogList.get(position).getStar());
        // The category is wrapped in parentheses, e.g. a category of "Comedy" is shown as
        // "(Comedy)".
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
                    // Shared text is the Hindi line, a newline, the English line, then "Share By:"
                    // followed by the rate_us_link string with the package name appended directly
                    // after it.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dialogList.get(position).getDia_Hindi() + "\n" + dialogList.get(position).getDia_English() + "\nShare By:" + context.getResources().getString(R.string.rate_us_link) + context.getPackageName());
                    // Restricting the intent to one package makes startActivity throw when that
                    // app is not installed; the catch turns this into the no_whatsapp_app toast.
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
                    // The chooser lets the user pick any app that handles text/plain; if starting
                    // it fails, the no_sharing_app toast is shown instead.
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

        // Colours cycle through Constant.COLOR_LIST by position; if the list held 5 colours,
        // position 7 would use index 7 % 5 = 2.
        ll_dialog_box.setBackgroundColor(v.getResources().getColor(Constant.COLOR_LIST.get(position % Constant.COLOR_LIST.size())));


        ll_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds a fresh Dialog and stores it in the field, then passes it to
                // DialoguesScrollingAdapter so that a page can dismiss it before opening
                // PhotoActivity.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialogues_scrolling);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setTitleColor(context.getResources().getColor(R.color.colorPrimaryDark));
                dialog.setCancelable(true);
                dialog.setTitle(dialog_title);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The window spans the full width, and its height is 200 pixels less than the
                // value GetHeight returns.
                lp.height = (utillClass.GetHeight()-200);

                dialog.getWindow().setAttributes(lp);
                viewPager = (ViewPager) dialog.findViewById(R.id.viewpager);
                // The pager adapter gets the same dialogList reference, so its pages match the
                // rows shown now, and setCurrentItem then opens the pager on the tapped row.
                adapter = new DialoguesScrollingAdapter(context, dialogList, dialog);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);
                final ImageView iv_left_arrow = (ImageView) dialog.findViewById(R.id.iv_left_arrow);
                final ImageView iv_right_arrow = (ImageView) dialog.findViewById(R.id.iv_right_arrow);

                iv_left_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves back one page, and stays on page 0 when already on the first page.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() != 0 ? (viewPager.getCurrentItem() - 1) : viewPager.getCurrentItem());
                    }
                });

                iv_right_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() != dialogList.size() ? (viewPager.getCurrentItem() + 1) : viewPager.getCurrentItem());
                    }
                });

                // These three checks set the arrows for the starting page: with 1 item both are
                // hidden; with 3 items and position 2 the left arrow stays and the right one is
                // hidden; with position 0 the left one is hidden.
                if (dialogList.size() == 1) {
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                }

                if (viewPager.getCurrentItem() == 0) {
                    iv_left_arrow.setVisibility(View.GONE);
                }

                if (dialogList.size() == (viewPager.getCurrentItem() + 1)) {
                    iv_right_arrow.setVisibility(View.GONE);
                }


                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        if (dialogList.size() == 1) {
                            iv_left_arrow.setVisibility(View.GONE);
                            iv_right_arrow.setVisibility(View.GONE);
                        } else {

                            if (viewPager.getCurrentItem() == 0) {
                                iv_left_arrow.setVisibility(View.GONE);
                                iv_right_arrow.setVisibility(View.VISIBLE);
                            } else {
                                iv_left_arrow.setVisibility(View.VISIBLE);
                                if (dialogList.size() == (viewPager.getCurrentItem() + 1)) {
                                    iv_right_arrow.setVisibility(View.GONE);
                                } else {
                                    iv_right_arrow.setVisibility(View.VISIBLE);
                                }

                            }
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                dialog.show();

            }
        });

        return v;
    }


    /**
     * Builds a two-item picker from the row's Hindi and English text. Each item is cut to at most
     * 60 characters and always gets "…" appended, e.g. a 100-character line shows its first 60
     * characters plus "…", and a 45-character line shows all 45 plus "…".
     */
    public void SelectDialoguesDialog(final int _position) {
        final CharSequence[] item = {dialogList.get(_position).getDia_Hindi().substring(0, dialogList.get(_position).getDia_Hindi().length() < 60 ? dialogList.get(_position).getDia_Hindi().length() : 60) + "\u2026", dialogList.get(_position).getDia_English().substring(0, dialogList.get(_position).getDia_English().length() < 60 ? dialogList.get(_position).getDia_English().length() : 60) + "\u2026"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.select_dialogues));
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 passes the Hindi text and item 1 the English text as selected_dialogue,
                // together with the row position as position_for_color, and then starts
                // PhotoActivity.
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
