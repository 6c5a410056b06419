/*
 * Collects a sharing role and a comma-separated list of email addresses in an alert dialog whose
 * Apply button is enabled only while the typed text splits into at least one token and every token
 * matches the platform email pattern. The chosen role and the raw text are kept in fields, saved
 * to the instance-state bundle and restored in onCreate, so onCreateDialog can rebuild the text
 * view and preselect the role. getAclRole and getShareList expose the chosen role and the parsed
 * addresses.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.AclEntry.AclRole;
import com.google.android.apps.cloudprint.printdialog.adapters.AclDisplayHelper;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * A dialog that prompts the user for a role and a list of emails to share with.
 */
public class ShareDialog extends AbstractCloudPrintDialog {
    /**
     * Order matters: positions in this list are the single-choice row positions, so onCreateDialog
     * maps the role to a row with indexOf and the click listener maps a clicked row back with get.
     */
    static final List<AclEntry.AclRole> ACL_ROLES = Lists.newArrayList(
            AclEntry.AclRole.MANAGER, AclEntry.AclRole.USER);
    private static final AclRole DEFAULT_ACL_ROLE = AclRole.USER;

    /**
     * Bundle keys are prefixed with this class's canonical name; the role is stored here as its
     * enum name().
     */
    private static final String ACL_ROLE_KEY =
            ShareDialog.class.getCanonicalName() + "." + AclRole.class.getName();

    private static final String TEXT_INPUT_KEY =
            ShareDialog.class.getCanonicalName() + ".textInput";

    /**
     * Set to USER in onCreate, then changed as soon as a role row is clicked, before any button is
     * pressed.
     */
    private AclRole selectedRole;
    private TextView textView;
    /**
     * Mirrors the input through the text watcher; starting empty means a fresh dialog opens with
     * Apply disabled.
     */
    private String text = "";

    public static ShareDialog createInstance() {
        return new ShareDialog();
    }

    public AclRole getAclRole() {
        return selectedRole;
    }

    /**
     * Parses the live text view, which is only assigned in onCreateDialog, so calling this before
     * the dialog is built throws NullPointerException.
     */
    public List<String> getShareList() {
        return getEmails(textView.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is assigned first and then replaced by the role saved in onSaveInstanceState
        // when the fragment is recreated.
        selectedRole = DEFAULT_ACL_ROLE;
        if (savedInstanceState != null) {
            selectedRole = IntentParameterExtractor.extractEnumValue(
                    savedInstanceState, AclRole.class, ACL_ROLE_KEY);
            // Restored before onCreateDialog, where createTextView puts the text back into the new
            // view.
            text = savedInstanceState.getString(TEXT_INPUT_KEY);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Built before the builder because setView needs it; createTextView also refills it from
        // the restored text.
        textView = createTextView();
        CharSequence[] permissionLevels = createAclRoleDescriptionsList(ACL_ROLES,
                getResources()).toArray(new CharSequence[0]);

        // Row to start checked, e.g. the default USER gives index 1.
        int selectedIndex = ACL_ROLES.indexOf(selectedRole);
        DialogInterface.OnClickListener clickListener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked row position in ACL_ROLES order, e.g. 0 selects
                        // MANAGER.
                        selectedRole = ACL_ROLES.get(which);
                    }
                };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        AlertDialog dialog = builder.setTitle(R.string.add_people_title)
                .setView(textView)
                .setSingleChoiceItems(permissionLevels, selectedIndex, clickListener)
                .setPositiveButton(R.string.apply, getClickListener())
                .setNegativeButton(R.string.cancel, getClickListener())
                .create();

        // The positive button only exists once the dialog is shown, so its initial state is set
        // here; with empty text it starts disabled.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                updatePositiveButton(text);
            }
        });

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored by name so onCreate can turn it back into the enum.
        bundle.putString(ACL_ROLE_KEY, selectedRole.name());
        bundle.putString(TEXT_INPUT_KEY, text);
    }

    /**
     * Maps each role to its display string, keeping input order so positions line up with
     * ACL_ROLES; a null or empty string for any role throws IllegalArgumentException instead of
     * showing a blank choice.
     */
    public List<CharSequence> createAclRoleDescriptionsList(List<AclRole> aclRoles,
                                                            Resources resources) {
        List<CharSequence> descriptions = Lists.newArrayListWithCapacity(aclRoles.size());
        for (AclRole aclRole : aclRoles) {
            String role = AclDisplayHelper.getAclRoleString(aclRole, resources);
            if (Strings.isNullOrEmpty(role)) {
                throw new IllegalArgumentException("Missing description for: " + aclRole);
            } else {
                descriptions.add(role);
            }
        }
        return descriptions;
    }

    private List<String> getEmails(String text) {
        List<String> emails = Lists.newArrayList();
        for (String email : Splitter.on(",").omitEmptyStrings().trimResults().split(text)) {
            emails.add(email);
        }
        return emails;
    }

    /**
     * Returns true only if every token fully matches the email pattern; an empty list also returns
     * true, which is why updatePositiveButton checks for emptiness separately.
     */
    private boolean validateEmailAddresses(List<String> tokens) {
        for (String token : tokens) {
            if (!Patterns.EMAIL_ADDRESS.matcher(token).matches()) {
                return false;
            }
        }
        return true;
    }

    private TextView createTextView() {
        MultiAutoCompleteTextView textView = new MultiAutoCompleteTextView(getActivity());
        textView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        textView.setHint(R.string.add_people_hint);
        // Comma tokens match the separator getEmails splits on.
        textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the text field in step with the view so it can be saved and validated.
                text = s.toString();
                updatePositiveButton(text);
            }
        });
        // Set after the watcher is attached, so the watcher runs; while onCreateDialog is still
        // running, getDialog is null and updatePositiveButton does nothing.
        textView.setText(text);
        return textView;
    }

    private void updatePositiveButton(String text) {
        if (getDialog() != null) {
            List<String> tokens = getEmails(text);
            boolean emailsValid = !tokens.isEmpty() && validateEmailAddresses(tokens);
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(emailsValid);
        }
    }
}
