/*
 * Renders groups of FAQ questions into a vertical layout and opens a detail screen when a question
 * is tapped. onCreateView binds the list layout, and only after that does setQuestionTypes store
 * the groups and rebuild the list. While the list is built, each question's content type, URL and
 * title go into three maps keyed by its id, and the tapped view's id is used to look them up
 * again. Coming back from the detail screen sets a flag that callers read through
 * hasReturnedFromDetail.
 */
package com.meizu.wear.esim.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.meizu.wear.esim.ESimQuestionDetailActivity;
import com.meizu.wear.esim.R;
import com.meizu.wear.esim.json.ESimQuestionListJson;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TabFragment extends Fragment {
    public static final String TAG = "ESim-" + TabFragment.class.getSimpleName();

    public ESimQuestionListJson.questionTypesBean[] questionTypes;
    public LinearLayout questionListLayout;

    /**
     * Set when a detail screen started with request code 1 returns; nothing in this class clears
     * it.
     */
    public boolean returnedFromDetail;

    /**
     * The three maps are keyed by the question id as a string. They are not cleared on rebuild, so
     * a repeated id overwrites its earlier entry.
     */
    public Map<String, Integer> typeMap = new HashMap<>();

    public Map<String, String> urlMap = new HashMap<>();

    public Map<String, String> titleMap = new HashMap<>();

    public TabFragment() {

    }

    public void setQuestionTypes(ESimQuestionListJson.questionTypesBean[] questionTypes){
        // Before onCreateView runs there is no layout to fill, so the call is dropped and the
        // groups are not kept.
        if (questionListLayout == null){
            Timber.w("fragment not init ...");
            return;
        }
        this.questionTypes = questionTypes;
        buildQuestionList();
    }

    public final void buildQuestionList() {
        // Clearing first keeps a second call from appending a duplicate list.
        questionListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ESimQuestionListJson.questionTypesBean type : questionTypes){
            Timber.d("question type name: %s", type.getTypeName());
            View typeView = inflater.inflate(R.layout.esim_faq_item, null);
            ConstraintLayout constraintLayout = typeView.findViewById(R.id.esim_faq_type_cl);
            TextView textView = (TextView) constraintLayout.getViewById(R.id.esim_faq_type_tv);
            textView.setText(type.getTypeName());
            // Only the header's inner ConstraintLayout is added, not the whole inflated item.
            questionListLayout.addView(constraintLayout);
            for (ESimQuestionListJson.questionsBean question : type.getQuestions()){
                typeMap.put(question.getQuestionId(), question.getContentType());
                urlMap.put(question.getQuestionId(), question.getUrl());
                titleMap.put(question.getQuestionId(), question.getTitle());
                TextView questionTextView = new TextView(getContext());
                // The id must be a numeric string with no leading zeros, because it becomes the
                // view id. The click handler turns the view id back into the map key, e.g. "12" ->
                // 12 -> "12".
                questionTextView.setId(Integer.valueOf(question.getQuestionId()));
                questionTextView.setBackgroundResource(R.drawable.device_fragment_item_bg);
                // Padding is 20 dp left and right and 18 dp top and bottom.
                questionTextView.setPadding(ScaleUtil.dpToPx(getContext(), 20.0F),
                        ScaleUtil.dpToPx(getContext(), 18.0F),
                        ScaleUtil.dpToPx(getContext(), 20.0F),
                        ScaleUtil.dpToPx(getContext(), 18.0F));
                TextViewCompat.setTextAppearance(questionTextView, R.style.textview_esim_question_item);
                questionTextView.setText(question.getTitle());
                questionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d("onClick %d", v.getId());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ESimQuestionDetailActivity.class);
                        String id = String.valueOf(v.getId());
                        int type = typeMap.get(id);
                        Timber.d("onClick type: %d", type);
                        intent.putExtra("esim_question_content_type", type);
                        String title = titleMap.get(id);
                        Timber.d("onClick title: %s", title);
                        intent.putExtra("esim_question_title", title);
                        // Content type 0 sends the stored URL to the detail screen; any other type
                        // sends the numeric question id instead.
                        if (type == 0) {
                            String url = urlMap.get(id);
                            Timber.d("onClick url: %s", url);
                            intent.putExtra("esim_question_content_url", url);
                        }else {
                            intent.putExtra("esim_question_id", v.getId());
                        }
                        // Request code 1 is the value onActivityResult checks before setting
                        // returnedFromDetail.
                        startActivityForResult(intent, 1);
                    }
                });
                questionListLayout.addView(questionTextView);
            }
            // An empty view 18 dp high spaces each group from the next.
            View dummyView = new View(getContext());
            questionListLayout.addView(dummyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtil.dpToPx(getContext(), 18.0F)));
        }
    }

    public boolean hasReturnedFromDetail() {
        return returnedFromDetail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("requestCode = %d, resultCode = %d", requestCode, resultCode);
        // Any result code counts, including a cancel, as long as the request was for the detail
        // screen.
        if (requestCode == 1){
            Timber.d("back from detail ...");
            returnedFromDetail = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        questionListLayout = view.findViewById(R.id.esim_faq_question_list_ll);
    }
}
