package london.secondscreen.nottinghill.ecosystem;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.UUID;

import london.secondscreen.model.AppMenu;
import london.secondscreen.ui.MainActivity;

/**
 * Asks whether to open the Ecosystem page. On yes it saves a new id as "EcosystemToken", which
 * later taps reuse, and has the activity open the page with it.
 */
public class EcosystemDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Ecosystem")
                .setMessage("Open the Ecosystem page?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    String token = UUID.randomUUID().toString();
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("EcosystemToken", token).apply();
                    // With the token saved, the activity's own handling of the item opens the page.
                    AppMenu ecosystem = new AppMenu();
                    ecosystem.content = "https://ecosystem.life";
                    ((MainActivity) requireActivity()).handleMenuItemSelected(ecosystem);
                })
                .setNegativeButton(android.R.string.no, null)
                .create();
    }
}
