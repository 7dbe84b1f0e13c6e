/*
 * Shows a quiz question from an advertisement detail, lets the user pick one answer, posts that
 * choice to the server and, on success, replaces itself with an AmountDialog showing the amount
 * returned. createView inflates the layout and sizes the content panel. bindListeners fills in the
 * question, a list of option labels with their text, and a grid of option labels whose taps go
 * through OptionClickListener. The chosen grid position lives in selectedIndex, which is shared
 * with OptionClickListener and read by the grid renderer and by submitAnswer. The submit button
 * stays unclickable while a request is in flight.
 */
package com.privibex.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.HandlerUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.adapter.CommonAdapter;
import com.christain.appbase.widget.adapter.holder.ViewHolder;
import com.christain.appbase.widget.roundview.RoundLinearLayout;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.AdvDetailEntity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.NoScrollGridView;
import com.privibex.app.widget.NoScrollListView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvQuizDialog extends com.christain.appbase.widget.flycodialog.dialog.widget.base.BaseDialog<AdvQuizDialog> implements View.OnClickListener {

    private AdvDetailEntity advDetail;
    private LinearLayout container;
    private RoundLinearLayout contentLayout;
    private TextView questionView;
    private NoScrollListView answerList;
    private NoScrollGridView optionGrid;
    /**
     * Package-private so OptionClickListener can refresh the grid after changing the selection.
     */
    CommonAdapter<AdvDetailEntity.AnswerEntity> gridAdapter;
    TextView submitView;
    /**
     * -1 means no answer chosen, and onClick refuses to submit while it is negative. It is
     * package-private because OptionClickListener writes it directly.
     */
    int selectedIndex = -1;
    Context context;

    public AdvQuizDialog(Context context, AdvDetailEntity detail) {
        super(context);
        this.context = context;
        advDetail = detail;
    }

    @Override
    public View createView() {
        View inflate = View.inflate(context, R.layout.dialog_quiz, null);
        container = (LinearLayout) inflate.findViewById(R.id.container);
        contentLayout = (RoundLinearLayout) inflate.findViewById(R.id.content_layout);
        questionView = (TextView) inflate.findViewById(R.id.question);
        answerList = (NoScrollListView) inflate.findViewById(R.id.answerList);
        optionGrid = (NoScrollGridView) inflate.findViewById(R.id.optionGrid);
        submitView = (TextView) inflate.findViewById(R.id.submit);
        // The cast relies on the content panel's parent in dialog_quiz being a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The panel spans the screen width minus 55 dp worth of pixels. For example, a 1080 px
        // wide screen where 55 dp is 165 px gives 915 px.
        layoutParams.width = DeviceUtils.getScreenWidth(context) - DeviceUtils.dp2px(context, 55);
        contentLayout.setLayoutParams(layoutParams);
        return inflate;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        showAnim(new com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation());
        dismissAnim(new com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation());
        dimEnabled(true);
        widthScale(1f);
        setCanceledOnTouchOutside(false);
        // The empty listener makes the container clickable, so taps on it are consumed and do
        // nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        submitView.setOnClickListener(this);
        questionView.setText(advDetail.getQuestion());
        // This list only displays each answer's label and content in white. It has no click
        // handling, so selection happens only through the grid below.
        CommonAdapter<AdvDetailEntity.AnswerEntity> adapter = new CommonAdapter<AdvDetailEntity.AnswerEntity>(R.layout.item_option_2) {
            @Override
            protected void convert(ViewHolder holder, int pos, AdvDetailEntity.AnswerEntity entity) {
                TextView number = (TextView) holder.getView(R.id.number);
                TextView content = (TextView) holder.getView(R.id.content);
                content.setTextColor(Color.WHITE);
                number.setTextColor(Color.WHITE);
                number.setText(entity.getOption() + ".");
                content.setText(entity.getContent());
            }
        };
        // Both adapters receive the same answers list, so a grid position is also an index into
        // getAnswers(), which submitAnswer relies on.
        adapter.setData(advDetail.getAnswers());
        answerList.setAdapter(adapter);

        gridAdapter = new CommonAdapter<AdvDetailEntity.AnswerEntity>(R.layout.item_option) {
            @Override
            protected void convert(ViewHolder holder, int pos, AdvDetailEntity.AnswerEntity entity) {
                RoundTextView textView = (RoundTextView) holder.getView(R.id.text);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.height = DeviceUtils.dp2px(context, 33);
                textView.setLayoutParams(params);
                textView.setText(entity.getOption());
                // Every bound row is coloured from selectedIndex. Because notifyDataSetChanged
                // rebinds each visible row, the previous selection loses its highlight when a new
                // one is made.
                if (pos != selectedIndex) {
                    textView.getDelegate().setStrokeColor(Color.parseColor("#FFFFFFFF"));
                    textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                } else {
                    int themeColor = Color.parseColor("#FFFAA519");
                    textView.getDelegate().setStrokeColor(themeColor);
                    textView.setTextColor(themeColor);
                }
                // A fresh listener is attached on every bind and captures that bind's position, so
                // a recycled row view reports the position it currently shows.
                holder.getConvertView().setOnClickListener(new OptionClickListener(AdvQuizDialog.this, pos));
            }
        };
        gridAdapter.setData(advDetail.getAnswers());
        optionGrid.setAdapter(gridAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // With no selection a tip message is shown and nothing is sent.
                if (selectedIndex < 0) {
                    new TipHelper(context).setMessage("请选择一个答案").show();
                } else {
                    // The button is disabled before the request so repeated taps cannot send
                    // duplicate submissions. Both callbacks re-enable it.
                    submitView.setClickable(false);
                    submitAnswer();
                }
                break;
        }
    }

    private void submitAnswer() {
        // Posts the chosen answer's option label, not its index, as right_option to an endpoint
        // path built from the advertisement id. The request is tagged with the dialog's context.
        com.lzy.okhttputils.OkHttpUtils
                .post(ApiUrl.buildUrl(String.format("api/advertisements/%s/answer", advDetail.getId())))
                .tag(context)
                .params("right_option", advDetail.getAnswers().get(selectedIndex).getOption())
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean fromCache, String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // If the response has no "amount" or it is not numeric, the amount
                            // defaults to 0 and the reward dialog still opens.
                            final double amount = jsonObject.optDouble("amount", 0);
                            AdvQuizDialog.this.dismiss();
                            // The reward dialog is opened 500 ms after this dialog begins
                            // dismissing. The context captured here must still be able to host a
                            // dialog at that point.
                            HandlerUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new AmountDialog(context, amount).show();
                                }
                            }, 500);
                        } catch (JSONException e) {
                            // On a JSON parse failure the quiz dialog stays open and the button
                            // below is re-enabled, so the user can submit again.
                            e.printStackTrace();
                        }
                        submitView.setClickable(true);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, boolean fromCahce) {
                        // On failure the server's error message is shown as a tip and the dialog
                        // stays open for another attempt.
                        new TipHelper(context).setMessage(errMsg).show();
                        submitView.setClickable(true);
                    }
                });
    }

}
