/*
 * Fills the received-express detail layout from the bill extra: tracking code, inbound time,
 * storage address and courier phone. The delivery section is revealed when the bill's charge info
 * marks pickup as available. All of this happens once in onCreate, and the click listener is
 * attached to the one-key-take layout.
 */
package com.zalnemex.express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.stu.R;

/**
 * Shows one received ExpressDetailedInfo passed as the serializable extra "bill". Without it, only the bare
 * layout is displayed.
 */
public class SerachDeatilsActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView expressNumText;
    private TextView inTimeText;
    private TextView saveAddrText;
    private TextView courierPhoneText;
    private TextView companyNameText;
    private LinearLayout takeKeyLayout;
    private LinearLayout takeKeyLayoutDup;

    private LinearLayout deliveryLayout;
    /**
     * Copied from bill.charge_info; only a true value changes ll_delivery, otherwise it keeps the
     * visibility set in the layout.
     */
    private boolean packupAvailable;

    private  ExpressDetailedInfo bill;
    private int storageType;
    private String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_received_express_detail);
        deliveryLayout = (LinearLayout) findViewById(R.id.ll_delivery);
        // Null when the extra is absent, in which case no views except deliveryLayout are looked
        // up and nothing is filled in.
        bill =(ExpressDetailedInfo) (getIntent().getSerializableExtra("bill"));
        if(bill!=null) {
            storageType = bill.storage_type;
            status = bill.status;
            expressNumText = (TextView) findViewById(R.id.tv_expressNumValue);
            inTimeText = (TextView) findViewById(R.id.tv_inTimeValue);
            saveAddrText = (TextView) findViewById(R.id.tv_saveAddrValue);
            courierPhoneText = (TextView) findViewById(R.id.tv_couierPhoneNum);
            companyNameText = (TextView) findViewById(R.id.tv_company_name);
            takeKeyLayout = (LinearLayout) findViewById(R.id.ll_a_key_to_take);
            takeKeyLayoutDup = (LinearLayout) findViewById(R.id.ll_a_key_to_take);

            String expressNum = bill.exp_code;
            expressNumText.setText(expressNum);
            String inTime = bill.in_time;
            inTimeText.setText(inTime);
            // addr_info, courier_info and charge_info are read without checks, so a bill passed
            // here is expected to carry all three.
            String saveAddr = bill.addr_info.addr;
            saveAddrText.setText(saveAddr);
            String phone = bill.courier_info.phone;
            courierPhoneText.setText(phone);
            takeKeyLayout.setOnClickListener(this);
            takeKeyLayoutDup.setOnClickListener(this);

            packupAvailable = bill.charge_info.packup_aviliable;
            if (packupAvailable){
                deliveryLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_a_key_to_take:

                    break;
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
