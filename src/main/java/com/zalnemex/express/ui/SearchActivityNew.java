/*
 * Lets the user type or scan a tracking number, pick a courier, and open the logistics detail
 * screen for that pair, while keeping a history of searched pairs in a local FinalDb database. The
 * company picker and the scanner are started for a result, and onActivityResult stores the chosen
 * company's name, id and icon in fields that the search button and the keyboard search action read
 * later. onResume reloads the history newest-first whenever the screen returns, and tapping an
 * entry reopens its detail screen. Every search path ends in doSearchExpressNo, which checks the
 * network first.
 */
package com.zalnemex.express.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnemex.express.adapter.ExpressListAdapter;
import com.zalnemex.express.entity.ExpressCompany;
import com.zalnemex.express.entity.QueryExpressInfo;
import com.zalnemex.express.ui.receive.ExpressLogisticsDetailActivity;
import com.zalnemex.express.view.ScrolledListView;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.DeviceUtil;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zbar.lib.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchActivityNew extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

	private EditText et_search;
	private LinearLayout ll_express_company;
	private Button bt_express;
	/**
	 * Request code for the scanner; the company picker uses the literal 1, so the two values must
	 * stay distinct for onActivityResult to tell the results apart.
	 */
	private static final int PAGE_REQUEST_CODE = 2;
	private ImageView iv_clear_edit;
	private ScrolledListView lv_history_express;
	
	/**
	 * 快递编码
	 */
	private int expressId;
	/**
	 * 快递名字
	 */
	private String mExpressName;
	/**
	 * Icon URL of the chosen company, set together with mExpressName and expressId in
	 * onActivityResult, so a saved history record takes all three from the same ExpressCompany.
	 */
	private String mImgUrl;

	/**
	 * Created lazily in the first onResume and reused after that; it wraps mExpressList itself, so
	 * the list is changed in place with clear and addAll and never reassigned.
	 */
	private ExpressListAdapter adapter;
	//keep total record of express History
	private List<QueryExpressInfo> mExpressList;

	//Search express History Database
	private FinalDb mFinalDb;
	public static final String SEARCH_HISTORY_BD_NAME = "expressDB";
	/**
	 * Extra keys read by ExpressLogisticsDetailActivity; the company id is sent as a String, for
	 * example 12 becomes "12".
	 */
	public static final String KEY_EXPRESS_ID = "express_id";
	public static final String KEY_EXPRESSNUM = "express_no";
	public static final String KEY_EXPRESS_NAME = "express_name";

	private ScrollView sv_content;
    private Dialog dialog;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_new);
		et_search = (EditText) findViewById(R.id.et_search);
		ll_express_company = (LinearLayout) findViewById(R.id.ll_express_company);
		bt_express = (Button) findViewById(R.id.bt_express);
		iv_clear_edit = (ImageView) findViewById(R.id.iv_clear_edit);
		sv_content = (ScrollView) findViewById(R.id.sv_content);
		
		et_search.setOnEditorActionListener(this);
		ll_express_company.setOnClickListener(this);
		iv_clear_edit.setOnClickListener(this);
		findViewById(R.id.bt_search).setOnClickListener(this);
		findViewById(R.id.bt_scan).setOnClickListener(this);
		
		lv_history_express = (ScrolledListView) findViewById(R.id.lv_history_express);
		mExpressList = new ArrayList<>();
		// Opens the history database named by SEARCH_HISTORY_BD_NAME, where QueryExpressInfo
		// records are stored.
		mFinalDb = FinalDb.create(this, SEARCH_HISTORY_BD_NAME);
		//设置标题栏
		showActionBar();
	}

	private void showActionBar() {
		// Init the actionbar
		View actionbar = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn)
				.setBackViewId(R.id.iv_sound_back).setActivity(this).setTitleViewId(R.id.tv_sound_bar_title)
				.setTitle(R.string.search_express).build();

		TextView sendView = (TextView) actionbar.findViewById(R.id.tv_send);
		ImageView backView = (ImageView) actionbar
				.findViewById(R.id.iv_sound_back);

		sendView.setVisibility(View.GONE);
		backView.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mExpressList.clear();
		// Orders records by id descending, so records saved later come first as long as ids grow
		// with each insert.
		mExpressList.addAll(mFinalDb.findAll(QueryExpressInfo.class, "id desc"));
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ExpressListAdapter(this, mExpressList);
			lv_history_express.setAdapter(adapter);
		}
		lv_history_express.setOnItemClickListener(this);
		//历史记录为空
		if(mExpressList.size()==0){
			// With no history the whole scroll container is hidden, not just the empty list.
			sv_content.setVisibility(View.GONE);
		}else{
			sv_content.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_sound_back:
			finish();
			break;
		case R.id.iv_clear_edit:
			et_search.setText("");
			break;
		case R.id.bt_scan: 
			Intent openCameraIntent = new Intent(SearchActivityNew.this, ScanActivity.class);
			openCameraIntent.putExtra("requesttype", 101);
			startActivityForResult(openCameraIntent, PAGE_REQUEST_CODE);
			break;
		case R.id.ll_express_company:
			startActivityForResult(new Intent(SearchActivityNew.this,ExpressListActivity.class), 1);
			break;
		case R.id.bt_search:
			// The trimmed number is checked first and the company second, so with both missing
			// only the number toast appears.
			String no = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(no)) {
				Toast.makeText(this, R.string.express_number_is_not_null, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mExpressName)) {
				Toast.makeText(this, R.string.select_company, Toast.LENGTH_SHORT).show();
			} else {
				QueryExpressInfo queryExpressInfo = new QueryExpressInfo();
				queryExpressInfo.setExpressName(mExpressName);
				queryExpressInfo.setExpressNumber(no);
				queryExpressInfo.setExpressId(expressId + "");
				queryExpressInfo.setIconUrl(mImgUrl);
				// The condition is built as text, and escapeSql keeps an embedded quote inside its
				// quoted literal.
				List<QueryExpressInfo> findAllByWhere = mFinalDb.findAllByWhere(QueryExpressInfo.class, " expressName=\"" + escapeSql(mExpressName) + "\" and expressNumber =\"" + escapeSql(no) + "\"");
				// Saves only when no record with the same company name and number exists, so
				// searching the same pair again adds no duplicate; a null result skips saving.
				if(findAllByWhere!=null){
					if(findAllByWhere.size()==0){
						mFinalDb.save(queryExpressInfo);
					}
				}
				// The search runs whether or not a record was saved.
				doSearchExpressNo(expressId + "", no, mExpressName);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 转义双引号, 防止拼接的查询条件被破坏
	 */
	private static String escapeSql(String value) {
		// Doubles each double quote, for example ab"c becomes ab""c, which SQL reads back as ab"c
		// inside a quoted literal.
		return value.replace("\"", "\"\"");
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the IME search action is handled; unlike the button, this path adds no history
		// record. Returning false leaves the event to the default editor handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String no = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(no)) {
				Toast.makeText(this, R.string.express_number_is_not_null, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mExpressName)) {
				Toast.makeText(this, R.string.select_company, Toast.LENGTH_SHORT).show();
			} else {
				doSearchExpressNo(expressId + "", no, mExpressName);
			}
		}
		return false;
	}

	/**
	 * 打开快递物流详情页
	 */
	private void doSearchExpressNo(String code, String no, String type){
		// Without a network only a toast is shown and no screen is opened.
		if (!NetUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.confirmation_network, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, ExpressLogisticsDetailActivity.class);
		intent.putExtra(KEY_EXPRESS_ID, code);
		intent.putExtra(KEY_EXPRESSNUM, no);
		intent.putExtra(KEY_EXPRESS_NAME, type);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored for both request codes.
		if(Activity.RESULT_OK==resultCode&&data!=null){
			if (requestCode == PAGE_REQUEST_CODE) {
				// The scanner returns its text in the "value" extra; an empty or missing value
				// leaves the field as it was.
				String result = data.getStringExtra("value");
                if (!TextUtils.isEmpty(result)) {
                    et_search.setText(result);
                }
			}else if(requestCode==1){
				// The picker returns an ExpressCompany under "expressinfo"; when it is missing or
				// has no name, a toast is shown and the previous selection is kept.
				ExpressCompany info = (ExpressCompany) data.getSerializableExtra("expressinfo");
				if(info!=null&&!TextUtils.isEmpty(info.name)){
					LogUtils.logDebug(info.toString()+","+info.exp100_code);
					this.mExpressName = info.name;
					mImgUrl = info.img;
					this.expressId = info.id;
					bt_express.setText(info.name);
				}else{
					Toast.makeText(this, "快递无效", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

    /**
     * 快递历史记录删除提示框
     * @param info 要删除的快递记录
     */
    private void dialog(final QueryExpressInfo info) {
        // Kept in a field so that both button listeners below can dismiss it.
        dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_express_delete, null);
        TextView tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        tv_prompt.setText(Html.fromHtml("<b>提示</b>"));
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = DeviceUtil.getScreenWidth(this);
        int screenHeigit = DeviceUtil.getScreenHeight(this);
        // Size is applied after show(): on a 1080 by 1920 screen the dialog becomes 864 pixels
        // wide and 480 high.
        lp.width = (int) (0.8 * screenWidth);
        lp.height = screenHeigit / 4;
        dialog.getWindow().setAttributes(lp);
        final Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
        final Button btn_no = (Button) view.findViewById(R.id.btn_no);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_delete.setVisibility(View.GONE);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deleting, the list is reloaded from the database rather than edited, so
                // its order matches onResume, and the container is hidden if nothing is left.
                mFinalDb.delete(info);
                // 弹出对话框消失
                dialog.dismiss();
                mExpressList.clear();
                mExpressList.addAll(mFinalDb.findAll(QueryExpressInfo.class, "id desc"));
                adapter.notifyDataSetChanged();
                //历史记录为空
                if(mExpressList.size()==0){
                    sv_content.setVisibility(View.GONE);
                }else{
                    sv_content.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes mExpressList directly because it is the adapter's backing list; the
		// stored id is already a String and goes to the detail screen unchanged.
		if(mExpressList!=null&&mExpressList.size()>0){
			String expressNum = mExpressList.get(position).getExpressNumber();
			doSearchExpressNo(mExpressList.get(position).getExpressId(), expressNum, mExpressList.get(position).getExpressName());
		}
	}

}
