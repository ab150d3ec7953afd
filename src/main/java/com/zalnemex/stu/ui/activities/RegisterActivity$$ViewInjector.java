/*
 * Connects RegisterActivity's widgets to its layout. inject looks up each required view by
 * resource id through the finder and casts it into the matching field. It wraps the licence,
 * send-code and confirm views in ButterKnife's DebouncingOnClickListener, so a tap calls
 * openLicence, sendSecurityCode or submitRegister on the target. reset clears the five stored view
 * references again. inject must run after the layout is set, since findRequiredView throws when an
 * id is absent from it.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.phoneEdit = finder.castView((View)finder.findRequiredView(source, R.id.register_phone, "field 'phoneET'"), R.id.register_phone, "field 'phoneET'");
		target.securityCodeEdit = finder.castView((View)finder.findRequiredView(source, R.id.register_security_code_et, "field 'securityCodeET'"), R.id.register_security_code_et, "field 'securityCodeET'");
		target.passwordEdit = finder.castView((View)finder.findRequiredView(source, R.id.register_password_et, "field 'passwordET'"), R.id.register_password_et, "field 'passwordET'");
		// The licence view is looked up once and serves both as the licenceText field and as the
		// click source, which is why its description names both the field and the method.
		View licenceView = (View)finder.findRequiredView(source, R.id.register_licence, "field 'licenceTV' and method 'clickLicence'");
		target.licenceText = finder.castView(licenceView, R.id.register_licence, "field 'licenceTV'");
		licenceView.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.openLicence();
			}
		});
		// Like the licence view, the send-code view is both stored and made clickable; the confirm
		// view below is only given a listener and never stored.
		View sendCodeView = (View)finder.findRequiredView(source, R.id.register_get_security_code, "field 'sendBtn' and method 'clickGetCode'");
		target.sendCodeButton = finder.castView(sendCodeView, R.id.register_get_security_code, "field 'sendBtn'");
		sendCodeView.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.sendSecurityCode();
			}
		});
		((View)finder.findRequiredView(source, R.id.register_confirm, "method 'clickRegister'")).setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.submitRegister();
			}
		});
	}

	/**
	 * Only the five stored fields are nulled; the listeners stay attached to the views themselves.
	 */
	@Override
	public void reset(T target) {
		target.phoneEdit = null;
		target.securityCodeEdit = null;
		target.passwordEdit = null;
		target.licenceText = null;
		target.sendCodeButton = null;
	}
}
