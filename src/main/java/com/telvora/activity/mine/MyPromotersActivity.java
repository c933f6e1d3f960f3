/*
 * Lets the user view or set their promoter. The single field is prefilled with the promoter from
 * UserSession; when one exists the field takes no typed input and the submit button is hidden.
 * Otherwise submitPromoter checks the input and sends it with setInviter, handing the name to
 * PromoterSubmitCallback.
 */
package com.telvora.activity.mine;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.http.ApiRequest;
import app.http.UserSession;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

public class MyPromotersActivity extends BaseActivity {
    private EditText buildItem(int id, String name, String hint, String value) {
        final View item = findView(id);
        final TextView txt = item.findViewById(R.id.item_title);
        txt.setText(name);

        final EditText edit = item.findViewById(R.id.item_value);
        edit.setHint(hint);
        edit.setText(value);
        if (value != null && !value.isEmpty())
        {
            // TYPE_NULL keeps the soft keyboard from editing a prefilled value; focus changes go
            // to PromotersFocusChangeListener instead.
            edit.setInputType(InputType.TYPE_NULL);
            edit.setOnFocusChangeListener(new PromotersFocusChangeListener(this, edit));
        }
        CommonUtils.applyInputFilter(edit);
        return edit;

    }

    public EditText promoterInput;

    /**
     * Read once when the activity is constructed; a null here would make initViews throw at
     * isEmpty.
     */
    String promoterName = UserSession.getPromoter();

    final void initViews() {
        // initViews sets the layout itself, so onCreate calls it without a setContentView of its
        // own.
        setContentView(R.layout.activity_my_promoters);
        setTitle("我的推广员", true);
        findView(R.id.topline).setVisibility(View.GONE);

        promoterInput = buildItem(R.id.item1, "推广员", "请输入", promoterName);
        findView(R.id.bottom_btn).setOnClickListener(new PromotersActionClickListener(this));
        if (!promoterName.isEmpty()) {
            findView(R.id.bottom_btn).setVisibility(View.GONE);
        }
    }

    final void submitPromoter() {
        final String name = promoterInput.getText().toString();
        // Only an empty string is rejected; whitespace-only input is sent as typed.
        if (name.isEmpty()) {
            CommonUtils.showToastDelayed("请输入推广员信息");
            return;
        }

        final ApiRequest req = ApiRequest.createWithLoading(this, new PromoterSubmitCallback(this, name));
        req.setInviter(name);
        req.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }


}
