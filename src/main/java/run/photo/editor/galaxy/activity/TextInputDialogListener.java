/*
 * Dialog button handler that copies the text typed in the AddtextActivity dialog into the preview
 * and into defaultText.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;

class TextInputDialogListener implements DialogInterface.OnClickListener {

    final AddtextActivity activity;

    TextInputDialogListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    public void onClick(DialogInterface dialogInterface, int whichButton) {
        String text = activity.inputText.getText().toString();
        // An empty entry sets an error on the input and reopens the dialog through showTextDialog,
        // leaving the preview and defaultText unchanged. Text made only of spaces is accepted.
        if (text.equals("")) {
            activity.inputText.setError("* Text Required");
            activity.showTextDialog();
        } else {
            activity.previewText.setText(text);
            activity.defaultText = text;
        }
    }
}
