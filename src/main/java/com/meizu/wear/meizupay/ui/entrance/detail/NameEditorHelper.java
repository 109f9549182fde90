/*
 * Supports editing an entrance card's name through a dialog. The constructor reads the card names
 * whose card_type is 4 from the card provider into existingNames, leaving out the original name.
 * The dialog's text watcher checks that list to block duplicate names. The label tables map the
 * preset label strings to card types. On OK, the trimmed name is matched against the preset
 * labels, which can override the type. The item is then updated if one was given, and the listener
 * gets onComplete followed by a success Result whose data is an ExtraInfo holding the name and
 * type.
 */
package com.meizu.wear.meizupay.ui.entrance.detail;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.EditTextInputListener;

import flyme.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class NameEditorHelper {

    public Context context;
    public String originalName;
    /**
     * Filled once in the constructor; it is not reloaded while a dialog is open.
     */
    public final List<String> existingNames = new ArrayList<>();
    public static final int[] labelIcons = new int[]{
            R.mipmap.entrance_card_home,
            R.mipmap.entrance_card_company,
            R.mipmap.entrance_card_neighborhood,
            R.mipmap.entrance_card_undefined
    };
    /**
     * Matched by position with the entranceCard_labels string array: label i maps to type
     * labelTypes[i].
     */
    public static final int[] labelTypes = new int[]{
            0,
            1,
            2,
            3
    };

    public NameEditorHelper(Context context, String originalName) {
        this.context = context;
        this.originalName = originalName;
        loadExistingNames();
    }

    /**
     * Picks a label by index. For example, type 2 gives array[2], and type -1 also maps to
     * array[1] because of the absolute value. A type at or past the array length falls back to
     * array[0].
     */
    public static String getLabelName(Context context, int type) {
        String[] array = context.getResources().getStringArray(R.array.entranceCard_labels);
        String defName = array[0];
        int index = Math.abs(0 - type);
        return index < array.length ? array[index] : defName;
    }

    /**
     * Uses an exact match against the preset labels and returns -1 when the name is none of them,
     * meaning a custom name.
     */
    public static int getLabelType(Context context, CharSequence name) {
        String[] array = context.getResources().getStringArray(R.array.entranceCard_labels);
        for (int i = 0; i < array.length; ++i) {
            if (array[i].equals(name)) {
                return labelTypes[i];
            }
        }
        return -1;
    }

    /**
     * A null cursor leaves the list empty. Leaving out originalName lets a card keep its own name
     * without clashing with itself.
     */
    public final void loadExistingNames() {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(Provider.CARD_ITEM_URI,
                new String[]{"card_name"},
                "card_type=4", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!TextUtils.equals(originalName, name)) {
                    existingNames.add(cursor.getString(0));
                }
            }
            cursor.close();
        }
    }

    public boolean containsName(String name) {
        return existingNames.contains(name);
    }

    /**
     * A free name comes back unchanged. A taken name goes to buildNumberedName: if "A" and "A（1）"
     * are both taken, the result is "A（2）".
     */
    public String getUniqueName(String name) {
        if (containsName(name)) {
            return buildNumberedName(name);
        }
        return name;
    }

    /**
     * Counts up from 1 with full-width parentheses until a name not in existingNames is found. The
     * list is finite, so the loop ends.
     */
    public final String buildNumberedName(String name) {
        int i = 1;
        String newStr;
        while (true) {
            newStr = name + "（" + i + "）";
            if (!containsName(newStr)) {
                break;
            }
            ++i;
        }
        return newStr;
    }

    /**
     * The originalName parameter sets the starting text. The field of the same name, set in the
     * constructor, decides which name is left out of the duplicate list.
     */
    public void showNameEditDialog(String title, EntranceCardItem item,
                                   String originalName, int type, ICallback listener) {

        final View view = View.inflate(context, R.layout.js_prompt, null);
        final EditText editText = view.findViewById(R.id.value);
        final TextView message = view.findViewById(R.id.message);
        final TextView error = view.findViewById(R.id.error);
        message.setText(title);
        // With no original name, the box starts with prompt text and OK stays disabled (see below)
        // until the text is edited.
        if (!TextUtils.isEmpty(originalName)) {
            editText.setText(originalName);
            editText.setSelection(editText.length());
        } else {
            editText.setText("输入门卡名称");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogUtils.dialogTheme);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: the type passed in is 3 and the entry equals labels[1], so
                // labelTypes[1] (1) becomes the type; a custom name gives -1 and keeps the type
                // passed in.
                String cardName = editText.getText().toString().trim();
                //检测标签类型，如果输入的名称时固定的几个标签则重置类型
                int labelType = getLabelType(context, cardName);
                int cardType = type;
                if (cardType != labelType && labelType != -1) {
                    cardType = labelType;
                }
                if (item != null) {
                    item.updateNameAndType(cardName, cardType);
                }
                // onComplete is always called before onResult, and neither is called if listener
                // is null.
                if (listener != null) {
                    listener.onComplete();
                    TsmCardInfo.ExtraInfo info = new TsmCardInfo.ExtraInfo();
                    info.cardLabel = cardName;
                    info.cardType = cardType;
                    listener.onResult(Result.success().setData(info));
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is only usable after show(), so the button is fetched here rather than on the
        // builder.
        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setEnabled(!TextUtils.isEmpty(originalName));

        // Checks run in order: empty text disables OK with no message, then a name too long once
        // encoded, then a duplicate. The starting text is not checked until the first edit.
        editText.addTextChangedListener(new EditTextInputListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String editStr = s == null ? "" : s.toString().trim();
                if (TextUtils.isEmpty(editStr)) {
                    button.setEnabled(false);
                    error.setText("");
                } else if (AuthInfo.encodeStored(editStr).length() > 99) {
                    button.setEnabled(false);
                    error.setText("卡片名称太长");
                } else if (!containsName(editStr)) {
                    button.setEnabled(true);
                    error.setText("");
                } else {
                    button.setEnabled(false);
                    error.setText("已存在相同名称门禁卡");
                }
            }
        });
    }

}
