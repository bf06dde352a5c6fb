/*
 * Wires InvoiceDetailsActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id under the given root, failing when one is missing or has another type, and
 * for the content, submit, electronic and paper views also installs a debouncing click listener
 * that forwards to the activity's onViewClicked. Those four views are kept in fields so unbind can
 * remove their listeners; unbind then nulls every bound field and may run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first and treats null as a sign of a repeated call.
     */
    private InvoiceDetailsActivity target;
    /**
     * These four hold the views that received click listeners, so unbind can detach the listeners
     * after the activity's own fields are nulled.
     */
    private View pagerLayoutView;
    private View contentView;
    private View submitView;
    private View electronLayoutView;

    @UiThread
    public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
        this.target = target;
        target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", RadioButton.class);
        target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", RadioButton.class);
        target.headType = Utils.findRequiredViewAsType(source, R.id.headType, "field 'headType'", RadioGroup.class);
        target.invoicesRaised = Utils.findRequiredViewAsType(source, R.id.invoicesRaised, "field 'invoicesRaised'", EditText.class);
        target.paragraph = Utils.findRequiredViewAsType(source, R.id.paragraph, "field 'paragraph'", EditText.class);
        // Views that are both a field and a click target are looked up once with findRequiredView
        // and then cast, so an error message names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
        this.contentView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap on submit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view2, R.id.submit, "field 'submit'", LinearLayout.class);
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.linearRaised = Utils.findRequiredViewAsType(source, R.id.linear_raised, "field 'linearRaised'", LinearLayout.class);
        target.linearParagrph = Utils.findRequiredViewAsType(source, R.id.linear_paragraph, "field 'linearParagrph'", LinearLayout.class);
        // The divider lines are bound as plain View, so no cast is needed.
        target.line01 = Utils.findRequiredView(source, R.id.view_line_1, "field 'line01'");
        target.line02 = Utils.findRequiredView(source, R.id.view_line_2, "field 'line02'");
        target.linearAccountBank = Utils.findRequiredViewAsType(source, R.id.linear_account_bank, "field 'linearAccountBank'", LinearLayout.class);
        target.linearPerson = Utils.findRequiredViewAsType(source, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
        target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.electronLayout, "field 'electronLayout' and method 'onViewClicked'");
        target.electronLayout = Utils.castView(view3, R.id.electronLayout, "field 'electronLayout'", LinearLayout.class);
        this.electronLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.pagerLayout, "field 'pagerLayout' and method 'onViewClicked'");
        target.pagerLayout = Utils.castView(view4, R.id.pagerLayout, "field 'pagerLayout'", LinearLayout.class);
        this.pagerLayoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.electronDetail = Utils.findRequiredViewAsType(source, R.id.electronDetail, "field 'electronDetail'", LinearLayout.class);
        target.invoiceLab = Utils.findRequiredViewAsType(source, R.id.invoiceLab, "field 'invoiceLab'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Throws on a second call; after clearing the target it nulls every field the constructor
        // set, then removes the four click listeners.
        InvoiceDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.enterprise = null;
        target.personal = null;
        target.headType = null;
        target.invoicesRaised = null;
        target.paragraph = null;
        target.content = null;
        target.price = null;
        target.remarks = null;
        target.email = null;
        target.submit = null;
        target.address = null;
        target.account = null;
        target.linearRaised = null;
        target.linearParagrph = null;
        target.line01 = null;
        target.line02 = null;
        target.linearAccountBank = null;
        target.linearPerson = null;
        target.personName = null;
        target.electronLayout = null;
        target.pagerLayout = null;
        target.electronDetail = null;
        target.invoiceLab = null;
        // Each anonymous listener captured target, so removing them stops the views from keeping
        // the activity reachable.
        this.contentView.setOnClickListener(null);
        this.contentView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.electronLayoutView.setOnClickListener(null);
        this.electronLayoutView = null;
        this.pagerLayoutView.setOnClickListener(null);
        this.pagerLayoutView = null;
    }
}
