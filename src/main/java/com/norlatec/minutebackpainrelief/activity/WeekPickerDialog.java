/*
 * Presents a dialog of seven day-of-week checkboxes and returns the choice as a bit mask.
 * newInstance and initialize store the starting mask, the listener and optional fonts.
 * onCreateView then builds the checkboxes from that mask, with box i standing for bit 1 << i and
 * Sunday at index 0. OK packs the checked boxes back into a mask, hands it to OnDaysSetListener
 * and dismisses. Cancel just dismisses. A cancel listener set by setOnCancelListener is forwarded
 * from onCancel. The bit order matches the CODE_ constants in WeekDayInfo, so masks can go
 * straight into NotifyTime.dayState.
 */
package com.norlatec.minutebackpainrelief.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlatec.minutebackpainrelief.R;

public class WeekPickerDialog extends DialogFragment{

    private static final String TAG = "weekPickerDialog";

    /**
     * Preferred entry point. The bare constructor leaves the listener and fonts null and the mask
     * at 0, which the view code tolerates: no fonts are applied, every box starts unchecked and
     * the result goes nowhere.
     */
    public static WeekPickerDialog newInstance(WeekPickerDialog.OnDaysSetListener callBack,
                                               int daysState, Typeface fontTitle, Typeface fontContent) {
        WeekPickerDialog dialog = new WeekPickerDialog();
        dialog.initialize(callBack, daysState, fontTitle, fontContent);
        return dialog;
    }


    /**
     * Overwrites all four values at once. It must run before onCreateView, which reads them once
     * to build the view.
     */
    public void initialize(OnDaysSetListener callBack, int daysState, Typeface fontTitle, Typeface fontContent) {
        mCallback = callBack;
        mDaysState = daysState;
        mFontTitle = fontTitle;
        mFontContent = fontContent;
    }

    public void setOnDaysSetListener(OnDaysSetListener callBack) {
        mCallback = callBack;
    }

    /**
     * Receives the mask built by notifyOnDaysSetListener, a value from 0 (no day) to 127 (every
     * day).
     */
    public interface OnDaysSetListener {

        void onDaysSet(int daysState);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
        mOnCancelListener = onCancelListener;
    }

    private Button mOkButton;
    private Button mCancelButton;

    /**
     * Indexed by weekday with Sunday at 0; each entry's bit is 1 << index, matching WeekDayInfo's
     * codes.
     */
    private CheckBox[] allChecks;
    private TextView[] allTitles;

    private int mDaysState;
    private Typeface mFontTitle;
    private Typeface mFontContent;

    private TextView repeatTitleTv;

    private DialogInterface.OnCancelListener mOnCancelListener;

    private OnDaysSetListener mCallback;

    private DialogInterface.OnDismissListener mOnDismissListener;

    public WeekPickerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_repeat_setting_dialog, container, false);

        mCancelButton = v.findViewById(R.id.cancel);
        mOkButton = v.findViewById(R.id.ok);
        repeatTitleTv = v.findViewById(R.id.repeatTitle);

        allTitles = new TextView[7];
        allTitles[0] = v.findViewById(R.id.sundayTitle);
        allTitles[1] = v.findViewById(R.id.mondayTitle);
        allTitles[2] = v.findViewById(R.id.tuesdayTitle);
        allTitles[3] = v.findViewById(R.id.wednesdayTitle);
        allTitles[4] = v.findViewById(R.id.thursdayTitle);
        allTitles[5] = v.findViewById(R.id.fridayTitle);
        allTitles[6] = v.findViewById(R.id.saturdayTitle);



        // A null font leaves the typeface from the layout in place, so fonts are optional.
        if(mFontTitle != null){
            repeatTitleTv.setTypeface(mFontTitle);
        }

        if(mFontContent != null){
            for(int i = 0; i < allTitles.length; i++){
                allTitles[i].setTypeface(mFontContent);
            }
        }
            

        allChecks = new CheckBox[7];
        allChecks[0] = v.findViewById(R.id.sundayChk);
        allChecks[1] = v.findViewById(R.id.mondayChk);
        allChecks[2] = v.findViewById(R.id.tuesdayChk);
        allChecks[3] = v.findViewById(R.id.wednesdayChk);
        allChecks[4] = v.findViewById(R.id.thursdayChk);
        allChecks[5] = v.findViewById(R.id.fridayChk);
        allChecks[6] = v.findViewById(R.id.saturdayChk);

        //set initial check states from the day bit mask
        for(int i = 0; i < allChecks.length; i++){
            // Math.pow gives exact powers of two for i 0..6, so the cast is exact. For example,
            // mDaysState 10 (binary 1010) checks Monday (2) and Wednesday (8).
            int code =(int)Math.pow(2, i);
            allChecks[i].setChecked((mDaysState & code) > 0);
        }

         mOkButton = v.findViewById(R.id.ok);
         mOkButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
                 // The mask is read from the checkboxes before dismiss(), while the views still
                 // exist.
                 notifyOnDaysSetListener();
                 dismiss();
         }
         });

         mCancelButton = v.findViewById(R.id.cancel);
         mCancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
                 // dismiss() is not a cancel, so this button neither reports a mask nor reaches
                 // onCancel and the cancel listener.
                 dismiss();
         }
         });
         return v;
     }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        //To Switch off title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs when the dialog itself is cancelled, for example by the back key, not for the
        // Cancel button.
        if(mOnCancelListener != null)
                mOnCancelListener.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mOnDismissListener != null)
            mOnDismissListener.onDismiss(dialog);
    }

    private void notifyOnDaysSetListener() {

        // Sums the bits of the checked boxes. With Sunday and Friday checked, newState = 1 + 32 =
        // 33. With none checked it is 0, which is still reported.
        int newState = 0;
        for(int i = 0; i < allChecks.length; i++){
            if(allChecks[i].isChecked()){
                int code =(int)Math.pow(2, i);
                newState += code;
            }
        }

        // Without a listener the OK choice is dropped silently.
        if(mCallback != null)
            mCallback.onDaysSet(newState);
    }

}
