/*
 * Lets the user pick a dialogue category from a hint list and then shows the dialogues for it,
 * page by page. The categories come from a SQLite table, which is seeded from a string-array
 * resource when empty. A pick clears offset and starts DialoguesByCategoryServiceCallTask, whose
 * answer returns through OnResult with a method identifier: the first page rebuilds the list and
 * adapter, while later pages, requested when the list is scrolled to its end, are appended. Every
 * parsed row is also written to SQLite, and when offline the cached rows for the category are
 * shown instead. The fields offset, isLoading, search_word and dialogList carry the state between
 * these calls.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.Adapter.DialoguesListAdapter;
import com.belviTec.HimeshReshammiya.Adapter.NameHintAdapter;
import com.belviTec.HimeshReshammiya.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SendEmailTask;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.MyAsyncTask.DialoguesByCategoryServiceCallTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialoguesByCategoryActivity extends AppCompatActivity implements DialoguesByActorResponse {

    /**
     * Local store for both the category hints and the cached dialogue rows; created in
     * Declaration, so it is null until then.
     */
    MySQLiteHelper helper;
    /**
     * Stays true until a hint is picked; while true, the back and cancel buttons have no results
     * screen to return to.
     */
    boolean firstSearch = true;
    Utill utill;
    View view;
    InputMethodManager im;
    ProgressDialog dialog;

    View footer;
    LayoutInflater inflater;
    /**
     * Number of rows already received for the current category, sent as the paging offset. It is
     * reset to 0 on each pick, increased by one per parsed row, and set to the cached row count
     * offline.
     */
    int offset = 0;
    /**
     * Guards the scroll listener against starting a second request. It is true while a page is
     * loading, and it is also left true after a "No Record Found" reply so that scrolling stops
     * asking for more.
     */
    boolean isLoading = false;
    String search_word = "";

    String header_name;

    String[] categoryArrayList;

    NameHintAdapter hintAdapter;
     Filter filter;
    ArrayList<RecentSearch> hintList;
    DialoguesListAdapter adapter;
    /**
     * Holds the rows shown. A first page replaces it, and later pages append to it and then notify
     * the adapter built from it.
     */
    ArrayList<DialogModel> dialogList;
    /**
     * Both JSON fields are only scratch values reused by each parse in OnResult.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    /*Butterknife*/
    @Bind(R.id.lv_hint) ListView lv_hint;
    @Bind(R.id.lv_dialogues) ListView lv_dialogues;
    @Bind(R.id.ll_main) LinearLayout ll_main;
    @Bind(R.id.ll_search) LinearLayout ll_search;
    @Bind(R.id.et_search) EditText et_search ;
    @Bind(R.id.tv_header_name) TextView tv_header ;
    @Bind(R.id.linearlayout) LinearLayout linearlayout;
    @Bind(R.id.ll_dialog_list) LinearLayout ll_dialog_list;
    @Bind(R.id.ll_hint_list) LinearLayout ll_hint_list;
    @Bind(R.id.tv_no_record_found) TextView tv_no_record_found;

    /*Butter knife Ad variable*/
    @Bind(R.id.adView) AdView adView;
    /*Butterknife*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category);

        // Must come before Declaration, which touches the bound views.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        // Declaration creates helper, utill and dialog, which HintInitialisation then uses, so the
        // order matters.
        Declaration();
        HintInitialisation();
    }

    private void Declaration()
    {
        helper = new MySQLiteHelper(DialoguesByCategoryActivity.this);
        // The screen opens in search mode with the hint list, since nothing has been picked yet.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.category_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill = new Utill(DialoguesByCategoryActivity.this);
        // When the list has no rows, tv_no_record_found is shown in its place; its text is set to
        // the no-match message or cleared elsewhere.
        lv_dialogues.setEmptyView(tv_no_record_found);
        lv_dialogues.setDivider(null);
        dialog = new ProgressDialog(DialoguesByCategoryActivity.this,R.style.MyTheme);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // The footer is the loading row at the end of the list; the check keeps it from being
        // added twice.
        if(lv_dialogues.getFooterViewsCount() <= 0)
                lv_dialogues.addFooterView(footer);
    }

    private void HintInitialisation()
    {
        adVertisement();
        GetHintNameFromDatabase();
    }

    private void adVertisement()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void GetHintNameFromDatabase()
    {
        // If the table has rows, the hint list and the filtering are set up. If not, the table is
        // seeded from the resource array and this method runs once more.
        hintList = helper.GetRecentSearchCategory();
        if(hintList.size() > 0)
        {
            hintAdapter = new NameHintAdapter(DialoguesByCategoryActivity.this, hintList);
            filter = hintAdapter.getFilter();
            lv_hint.setAdapter(hintAdapter);
            lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    tv_no_record_found.setText("");
                    firstSearch = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);

                    // position indexes the adapter's own hintList, not the hintList field, so the
                    // name is taken from the list the adapter holds.
                    tv_header.setText(hintAdapter.hintList.get(position).getItemName());
                    header_name = hintAdapter.hintList.get(position).getItemName();
                    et_search.setText("");
                    setKeyboardClose();
                    search_word = hintAdapter.hintList.get(position).getItemName();
                    // A new category starts paging from its first row.
                    offset = 0;
                    // The spinner is closed by OnResult, by OnErrorOccur or by the offline branch
                    // of CheckAndGetData.
                    dialog.show();
                    CheckAndGetData(search_word);
                    CloseHintList();
                }
            });

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each keystroke filters the hint adapter with the current text.
                    filter.filter(s);
                    lv_hint.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else
        {
            dialog.show();
            categoryArrayList = getResources().getStringArray(R.array.category_list);

            for (int i=0; i < categoryArrayList.length; i++)
            {
                // Each category name from the resource array is stored as a recent search of the
                // category type.
                helper.AddRecentSearch(categoryArrayList[i], Constant.RS_CATEGORY);
            }

            // The method calls itself again only when the table now has rows, so seeding that adds
            // nothing cannot loop.
            if(helper.GetRecentSearchCategory().size() > 0)
            {
                dialog.cancel();
                GetHintNameFromDatabase();
            }
            else
            {
                dialog.cancel();
            }
        }
    }

    public void CheckAndGetData(String searchWord)
    {
       if(utill.isInternetConnection())
        {
            // Requests one page of DATA_LIMIT rows from offset, tagged LOAD_FROM_SERVER_METHOD, so
            // OnResult takes the replace branch.
            DialoguesByCategoryServiceCallTask task
                    = new DialoguesByCategoryServiceCallTask(searchWord, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            // The delegate must be set before execute so that the result reaches OnResult and
            // OnErrorOccur.
            task.delegate = DialoguesByCategoryActivity.this;
            task.execute();
            // Empties the list while the page loads; the hint click has already cleared the
            // empty-view text.
            lv_dialogues.setAdapter(null);
        }
        else
        {
            // No task runs on this path, so the spinner is dismissed here.
            dialog.dismiss();
            lv_dialogues.setAdapter(null);
            try
            {
                // Reads the search_word field rather than the searchWord parameter; the hint click
                // sets both to the same name.
                dialogList = helper.GetDialoguesByCategory(search_word);
                // A page fetched later online continues after the cached rows shown here.
                offset = dialogList.size();
                if(dialogList.size() > 0)
                {
                    SetArrayToAdapter();
                }
                else
                {
                    utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
                }

            }
            catch(Exception e)
            {
                // Any failure reading the cache shows the same no-internet message as an empty
                // cache does.
                utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
            }
        }
    }

    private void LoadMoreData()
    {
        if(utill.isInternetConnection())
        {
            // Set before the task starts, so further onScroll calls at the list end do not start
            // another request.
            isLoading = true;
            // Shown again, as the end of an earlier search may have hidden it.
            footer.setVisibility(View.VISIBLE);
            // The page starts after the rows already held. For example, after a first page of 20
            // rows, offset is 20 and the request asks for rows from 20 onward.
            DialoguesByCategoryServiceCallTask task
                    = new DialoguesByCategoryServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            task.delegate = DialoguesByCategoryActivity.this;
            task.execute();
        }
        else
        {
            // isLoading stays false here, so the next scroll to the end tries again.
            footer.setVisibility(View.GONE);
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    public void SetArrayToAdapter()
    {

        CloseHintList();

        // A fresh adapter over dialogList, given header_name, replaces any earlier one.
        adapter = new DialoguesListAdapter(DialoguesByCategoryActivity.this, dialogList, header_name);
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(adapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Compares the position just past the last visible row with the item count, which
                // includes the footer. For example, with first 10, visible 6 and total 16, the end
                // is in view and a page is requested.
                int total = firstVisibleItem + visibleItemCount;
                if(total == totalItemCount)
                {
                    if(!isLoading)
                    {
                        LoadMoreData();
                    }
                }
            }
        });
    }

    /**
     * OpenHintList and CloseHintList switch between the hint pane and the dialogue pane, so that
     * only one of them is shown.
     */
    public void OpenHintList()
    {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    public void CloseHintList()
    {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel()
    {
        // With an empty box, the button leaves search only after a pick; before any pick it does
        // nothing.
        if(et_search.getText().toString().matches(""))
        {
            //When you are after select the hint
            if(!firstSearch)
            {
                setIvSearchBack();
            }

        }
        else
        {
            //If text is in EditText box
            et_search.setText("");
        }
    }

    public void setKeyboardClose()
    {
        // Hiding needs the window token of the focused view; with no focus, nothing is done.
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) DialoguesByCategoryActivity.this.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeyboardOpen()
    {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) DialoguesByCategoryActivity.this.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles the keyboard, so one already shown is hidden.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack()
    {
        //When you not require the search option
        if(firstSearch)
        {
            this.onBackPressed();
        }
        else
        {
            // After a pick, the results screen is shown again with an empty search box.
            setKeyboardClose();
            et_search.setText("");
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout()
    {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        OpenHintList();
        // Focus is requested first, so setKeyboardOpen finds et_search as the current focus.
        et_search.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack()
    {
        this.onBackPressed();
    }

    public void SendErrorMail(String error, String MethodName)
    {
        // The subject joins EMAIL_SUBJECT_ERROR, the text "4 " and the package name; Utill builds
        // the body from the method name and the error.
        SendEmailTask sendEmailTask = new SendEmailTask(
                Constant.EMAIL_SUBJECT_ERROR+"4 "+getPackageName(),
                utill.GetFullStringWithPackage(this,MethodName,error)
                        .toString());
        sendEmailTask.execute();
    }

    @Override
    public void OnResult(String response, int methodIdentifier) {

        // Dismissed for both identifiers, since this is the end of the request that showed the
        // spinner.
        dialog.dismiss();

        switch(methodIdentifier)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:

                // The reply is checked for this text before any JSON parsing.
                if(response.contains("No Record Found"))
                {
                    tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
                    footer.setVisibility(View.GONE);

                    // Setting isLoading to true stops scroll requests for this category, and
                    // clearing the adapter lets the empty view show the message.
                    isLoading = true;
                    lv_dialogues.setAdapter(null);
                }
                else
                {
                    try {
                        jsonArray = new JSONArray(response);
                        dialogList = new ArrayList<>();
                        dialogList.clear();

                        for (int i=0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            // Missing keys give 0 through optInt and an empty string through
                            // optString. Html.fromHtml turns the markup and entities in the text
                            // fields into plain text.
                            if(jsonObject != null)
                            {
                                DialogModel model = new DialogModel();
                                model.Dia_Id = jsonObject.optInt("Dia_Id");
                                model.MovieId = jsonObject.optInt("MovieId");
                                model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                model.MovieType = jsonObject.optString("MovieType");
                                model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                model.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                dialogList.add(model);

                                //DataInsert From JSON To Local DataBase
                                helper.AddDialogues(
                                        model.Dia_Id, model.MovieId,model.MovieName,
                                        model.Dia_Hindi,model.getDia_English(),model.Star,
                                        model.Category,model.DialogUpdateDate);

                                // offset was reset to 0 by the pick, so after a page of n rows it
                                // equals n.
                                offset++;
                            }

                        }
                        isLoading = false;
                        // Rebuilds the adapter and the scroll listener over the new list.
                        SetArrayToAdapter();


                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        // isLoading is left as it was, so its value from before decides whether
                        // scrolling asks again.
                        SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD");
                    }
                }

                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                if(response.contains("No Record Found"))
                {
                    // The end of the category has been reached: the footer is hidden, and
                    // isLoading stays true until a later first page succeeds or an error callback
                    // resets it.
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                }
                else
                {
                    try {
                        // Parses like the first page, but appends to the existing dialogList
                        // instead of replacing it.
                        jsonArray = new JSONArray(response);
                         for (int i=0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if(jsonObject != null)
                            {
                                DialogModel model = new DialogModel();
                                model.Dia_Id = jsonObject.optInt("Dia_Id");
                                model.MovieId = jsonObject.optInt("MovieId");
                                model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                model.MovieType = jsonObject.optString("MovieType");
                                model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                model.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();

                                dialogList.add(model);

                                //DataInsert From JSON To Local DataBase
                                helper.AddDialogues(model.Dia_Id, model.MovieId,model.MovieName,model.Dia_Hindi,
                                        model.getDia_English(),model.Star,model.Category,model.DialogUpdateDate);

                                offset++;
                            }

                        }
                        //TO save the current Scroll location of List
                        int first_cell = lv_dialogues.getFirstVisiblePosition();
                        // Setting the adapter again moves the list to the top, so the saved first
                        // position is restored after the refresh.
                        lv_dialogues.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_dialogues.setSelection(first_cell);

                        //After Setting Array complete
                        isLoading = false;

                    }
                    catch (JSONException e)
                    {
                        // isLoading was set to true by LoadMoreData and is not reset on this path,
                        // so scrolling makes no further requests.
                        e.printStackTrace();
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD");
                    }
                }

                break;
        }
    }

    @Override
    public void OnErrorOccur(String response, int methodIdentifier) {

        // isLoading is cleared so that a later scroll to the end can retry, and the no-match text
        // is set for the empty view.
        dialog.dismiss();
        isLoading = false;
        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
    }
}
