/*
 * Shows the static About screen: it sets the title to "关于三林社区" and turns on the shared back
 * button, which closes the screen.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_info);

		final TextView tv_top = (TextView)findViewById(R.id.tv_top);
		final Button btn_back = (Button)findViewById(R.id.btn_back);
		
		tv_top.setText("关于三林社区");
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
				 // Set right after finish so the custom exit and enter animations replace the
				 // default transition.
				 AboutActivity.this.overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
				
			}
		});
	}
}
