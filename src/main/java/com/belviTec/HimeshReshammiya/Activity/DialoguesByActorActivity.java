/*
 * Lets the user pick an actor from a filterable list of names, then shows that actor's dialogues
 * in a paged list. The dialogues are fetched from a service, or read from a local SQLite cache
 * when offline. The names come either from a one-time download, which OnResultCome stores in the
 * database before setting a preference flag, or straight from the database. Tapping a name runs
 * CheckAndGetData, whose async task reports to OnResult with an identifier that selects replacing
 * or appending rows. The scroll listener set in SetArrayToAdapter calls LoadMoreData at the list
 * end. The shared isLoading and offset fields gate those requests and count the rows received,
 * while the header and search bars and the hint and dialogue panes are switched in pairs.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.ProgressDialog;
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
import com.belviTec.HimeshReshammiya.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.CustomClass.SendEmailTask;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.MyAsyncTask.DialoguesByActorNameServiceCallTask;
import com.belviTec.HimeshReshammiya.MyAsyncTask.GetAllActorsNameServiceCallTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnResultCome parses the actor-name list. OnResult parses the dialogue pages, and both error
 * callbacks dismiss the spinner and show a snackbar.
 */
public class DialoguesByActorActivity extends AppCompatActivity implements NameSearchServiceResponse,DialoguesByActorResponse {

    @Bind(R.id.lv_hint)
    ListView lv_hint;

    @Bind(R.id.lv_dialogues)
    ListView lv_dialogues;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.tv_header_name)
    TextView tv_header;

    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;

    @Bind(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;

    @Bind(R.id.ll_hint_list)
    LinearLayout ll_hint_list;

    @Bind(R.id.tv_no_record_found)
    TextView tv_no_record_found;

    @Bind(R.id.adView)
    AdView adView;

    ArrayList<RecentSearch> hintList;
    /**
     * Rows of the current actor. A first page replaces the list, a further page appends to it, and
     * offline it is filled from the cache.
     */
    ArrayList<DialogModel> dialogList;

    LayoutInflater inflater;
    View footer,view;
    DialoguesListAdapter adapter;
    JSONArray jsonArray;
    NameHintAdapter hintAdapter;
    Filter filter;
    MySQLiteHelper helper;
    JSONObject jsonObject;
    ProgressDialog dialog;
    Utill utill;
    /**
     * Stays true until a name is first picked. While it is true, back and cancel in the search bar
     * leave the screen instead of returning to results.
     */
    boolean firstSearch = true;
    /**
     * Sent to the service as the paging offset. It is reset to 0 on each pick, set to the cached
     * row count offline, and raised by one per parsed row.
     */
    int offset = 0;
    /**
     * True while a page request started by LoadMoreData is pending, or after the server reports no
     * more records. In both cases onScroll does not request another page.
     */
    boolean isLoading = false;
    /**
     * search_word is the actor whose dialogues are shown. header_name is the same name, passed to
     * the list adapter.
     */
    String search_word = "",header_name;
    InputMethodManager im;

    /**
     * ButterKnife.bind must run before Declaration, which uses the bound views. The status bar
     * colour is set only on API 21 and above, where setStatusBarColor exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_actor);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        HintInitialisation();
    }
    /**
     * The screen opens on the search bar with the header hidden, so a name is picked first.
     * tv_no_record_found is shown in place of lv_dialogues whenever that list has no adapter or no
     * rows.
     */
    private void Declaration() {
        helper = new MySQLiteHelper(this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill = new Utill(DialoguesByActorActivity.this);
        lv_dialogues.setEmptyView(tv_no_record_found);
        lv_dialogues.setDivider(null);

        dialog = new ProgressDialog(this,R.style.MyTheme);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        // Cancelable, so back can close the spinner even while a request is still running.
        dialog.setCancelable(true);

        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // The footer is added before any adapter is set, and at most once. It counts toward
        // totalItemCount in onScroll.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footer);
        }
    }
    /**
     * Downloads the names only when the stored flag is unset and the device is online, and reads
     * them from the database otherwise. OnResultCome calls this again after storing the names, so
     * with the flag now set it takes the database path, loading the ad once more.
     */
    private void HintInitialisation()
    {
        adVertisement();
        if(!SaveSharedPreference.GetIsActorHintNameStore(this) && utill.isInternetConnection())
        {
            dialog.show();
            GetAllActorsNameServiceCallTask actorsNameServiceCallTask = new GetAllActorsNameServiceCallTask();
            actorsNameServiceCallTask.delegate = this;
            actorsNameServiceCallTask.execute();
        }
        else
        {
            GetHintNameFromDatabase();
        }
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * A non-empty list sets up the hint adapter, its filter and the tap handler. An empty list
     * triggers another download when online, even if the flag is already set, and only a snackbar
     * offline.
     */
    private void GetHintNameFromDatabase()
    {
        hintList = helper.GetRecentSearchActorName();
        if(hintList.size() > 0)
        {
            hintAdapter = new NameHintAdapter(this,hintList);
            filter = hintAdapter.getFilter();
            lv_hint.setAdapter(hintAdapter);
            lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Cleared so the empty view shows no stale message while the new results load.
                    tv_no_record_found.setText("");
                    firstSearch = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);

                    // The name is looked up by position in the adapter's hintList field, not in
                    // this activity's hintList.
                    tv_header.setText(hintAdapter.hintList.get(position).getItemName());
                    header_name = hintAdapter.hintList.get(position).getItemName();
                    et_search.setText("");
                    setKeyboardClose();
                    search_word = hintAdapter.hintList.get(position).getItemName();
                    offset = 0;
                    // Dismissed by OnResult or OnErrorOccur, or at once by the offline branch of
                    // CheckAndGetData.
                    dialog.show();
                    CheckAndGetData(search_word);
                    CloseHintList();
                }
            });

            // Each keystroke filters the hint adapter. The watcher is only added when hints exist,
            // which is also the only case where filter is set.
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filter.filter(s);
                    lv_hint.setFilterText(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else if(utill.isInternetConnection()){
            dialog.show();
            GetAllActorsNameServiceCallTask actorsNameServiceCallTask = new GetAllActorsNameServiceCallTask();
            actorsNameServiceCallTask.delegate = this;
            actorsNameServiceCallTask.execute();
        }
        else{
            utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Online, it starts the first-page request and clears the list until OnResult fills it.
     * Offline, it reads cached dialogues keyed by the search_word field, which the tap handler
     * sets to the same name before calling.
     */
    public void CheckAndGetData(String searchWord)
    {
        if(utill.isInternetConnection())
        {
            // identifier 1: first page of results
            DialoguesByActorNameServiceCallTask byActorNameServiceCallTask = new DialoguesByActorNameServiceCallTask(searchWord, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            byActorNameServiceCallTask.delegate = DialoguesByActorActivity.this;
            byActorNameServiceCallTask.execute();
            // The task runs asynchronously, so this clears the old results before the new page
            // arrives.
            lv_dialogues.setAdapter(null);
        }
        else
        {
            dialog.dismiss();
            lv_dialogues.setAdapter(null);
            // Any exception from the cache read ends in the same no-internet snackbar as an empty
            // cache.
            try{
                dialogList = helper.GetDialoguesByActorName(search_word);
                // A page fetched later online continues after the cached rows shown here.
                offset = dialogList.size();
                if(dialogList.size()>0)
                {
                    SetArrayToAdapter();
                }
                else{
                    utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
                }
            }catch (Exception e)
            {
                utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Requests the next page at the current offset. Offline, isLoading stays false, so every
     * further scroll callback at the list end tries again.
     */
    private void LoadMoreData()
    {
        if(utill.isInternetConnection())
        {
            isLoading = true;
            // Shown again, as the end of an earlier search may have hidden it.
            footer.setVisibility(View.VISIBLE);
            // identifier 2: next page appended to the list
            DialoguesByActorNameServiceCallTask byActorNameServiceCallTask = new DialoguesByActorNameServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            byActorNameServiceCallTask.delegate = DialoguesByActorActivity.this;
            byActorNameServiceCallTask.execute();
        }
        else
        {
            footer.setVisibility(View.GONE);
            utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Builds a fresh adapter over dialogList and replaces the scroll listener, so only one
     * listener is active after each first page.
     */
    public void SetArrayToAdapter() {
        CloseHintList();
        adapter = new DialoguesListAdapter(DialoguesByActorActivity.this, dialogList,header_name);
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(adapter);

        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The end is reached when the last visible position equals totalItemCount, which
                // includes the footer. For example, a first visible row of 5 with 10 visible gives
                // 15, which matches a total of 14 rows plus the footer and requests more.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (lastVisibleItem == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }
            }
        });
    }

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
        // Text in the field is cleared. With an empty field, it acts as back only after a first
        // search, and does nothing before that.
        if(et_search.getText().toString().matches("")){
            if(!firstSearch)
                setIvSearchBack();
        }
        else
            et_search.setText("");
    }
    /**
     * Needs the focused view for its window token. Without a focused view the keyboard is left as
     * it is.
     */
    public void setKeyboardClose()
    {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Also needs a focused view, which is why setSearchLayout requests focus on et_search before
     * calling this.
     */
    public void setKeyboardOpen()
    {
        view = this.getCurrentFocus();
        if (view != null) {
            im =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);}
    }

    /**
     * Before any pick this leaves the activity. Afterwards it hides the search bar and hint pane
     * and shows the current results again.
     */
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        if(firstSearch){
            onBackPressed();
        }
        else{
            setKeyboardClose();
            et_search.setText("");
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.iv_search)
    public void setSearchLayout(){
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        OpenHintList();
        et_search.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack(){
        onBackPressed();
    }

    /**
     * Mails the error text and the method name through SendEmailTask, with the package name added
     * to the subject.
     */
    public void SendErrorMail(String error, String MethodName)
    {
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+"4 "+getPackageName(),utill.GetFullStringWithPackage(this,MethodName,error).toString());
        sendEmailTask.execute();
    }

    /**
     * The spinner is dismissed and isLoading cleared before branching, so a failed parse still
     * allows another page request.
     */
    @Override
    public void OnResult(String response, int methodIdentifier) {
        dialog.dismiss();
        isLoading = false;
        switch (methodIdentifier)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // A "No Record Found" reply sets isLoading to true and hides the footer. The
                // scroll listener then stops asking for pages until a new first page is set.
                if(response.contains("No Record Found")){
                    tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
                    footer.setVisibility(View.GONE); isLoading = true;
                    lv_dialogues.setAdapter(null);
                }
                else
                {
                    try{
                        // Starting from offset 0 after a pick, a 20-row page leaves offset at 20,
                        // which is sent for the next page. Each row is also written to the cache
                        // for offline reading.
                        jsonArray = new JSONArray(response);
                        dialogList = new ArrayList<>();
                        dialogList.clear();
                        for (int i = 0;i < jsonArray.length();i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                DialogModel dialogModel = new DialogModel();
                                dialogModel.Dia_Id = jsonObject.optInt("Dia_Id");
                                dialogModel.MovieId = jsonObject.optInt("MovieId");
                                // Html.fromHtml turns markup and entities into plain text.
                                // MovieType is stored as received.
                                dialogModel.MovieName =Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogModel.MovieType = jsonObject.optString("MovieType");
                                dialogModel.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogModel.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogModel.Star =Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogModel.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogModel.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogModel.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                dialogList.add(dialogModel);
                                // The cache row is written without MovieType and ReleaseDate.
                                helper.AddDialogues(dialogModel.Dia_Id,dialogModel.MovieId,dialogModel.MovieName,dialogModel.Dia_Hindi,dialogModel.getDia_English(),dialogModel.Star,dialogModel.Category,dialogModel.DialogUpdateDate);
                                offset++;
                            }
                        }
                        SetArrayToAdapter();
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(),"OnResult -> Constant.LOAD_FROM_SERVER_METHOD");
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                if(response.contains("No Record Found"))
                {
                    // The end of the results was reached, so the footer is hidden and isLoading
                    // stays true to stop further page requests.
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                }
                else
                {
                    try{
                        jsonArray = new JSONArray(response);
                        for (int i = 0;i < jsonArray.length();i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                DialogModel dialogModel = new DialogModel();
                                dialogModel.Dia_Id = jsonObject.optInt("Dia_Id");
                                dialogModel.MovieId = jsonObject.optInt("MovieId");
                                dialogModel.MovieName =Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogModel.MovieType = jsonObject.optString("MovieType");
                                dialogModel.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogModel.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogModel.Star =Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogModel.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogModel.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogModel.DialogUpdateDate= Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                dialogList.add(dialogModel);
                                helper.AddDialogues(dialogModel.Dia_Id,dialogModel.MovieId,dialogModel.MovieName,dialogModel.Dia_Hindi,dialogModel.getDia_English(),dialogModel.Star,dialogModel.Category,dialogModel.DialogUpdateDate);
                                offset++;
                            }
                        }
                        // setAdapter scrolls the list back to the top. The first visible position
                        // is saved here and restored after the appended rows are shown.
                        int first_cell = lv_dialogues.getFirstVisiblePosition();
                        lv_dialogues.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_dialogues.setSelection(first_cell);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(),"OnResult -> Constant.LOAD_MORE_DATA_METHOD");
                    }
                }
                break;
        }
    }

    @Override
    public void OnErrorOccur(String response, int methodIdentifier) {
        dialog.dismiss();
        isLoading = false;
        utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
    }

    @Override
    public void OnResultCome(String response, int method_identifier) {
        try{
            jsonArray = new JSONArray(response);
            // Old actor entries are deleted before adding, so a repeat download replaces the names
            // instead of duplicating them.
            helper.DeleteRecentSearchByType(Constant.RS_ACTOR);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null)
                {
                    helper.AddRecentSearch(jsonObject.optString("ActorName"),Constant.RS_ACTOR);
                }
            }
            // The flag is set even when the list is empty, so later starts read the database
            // instead of downloading.
            SaveSharedPreference.SetIsActorHintNameStore(DialoguesByActorActivity.this,true);
            // An empty list stores nothing, so reading the hints again would download once more.
            if (jsonArray.length() > 0) {
                HintInitialisation();
            } else {
                utill.snackBar(linearlayout,getResources().getString(R.string.no_match_record_found));
            }
            dialog.dismiss();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
            dialog.dismiss();
            SendErrorMail(e.toString(),"OnProcessFinish");
        }
    }

    @Override
    public void OnErrorThrow(String error, int method_identifier) {
        utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
        dialog.dismiss();
    }
}
