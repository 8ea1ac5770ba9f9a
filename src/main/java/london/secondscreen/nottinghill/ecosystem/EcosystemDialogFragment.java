package london.secondscreen.nottinghill.ecosystem;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.UUID;

import london.secondscreen.nottinghill.R;

/**
 * Asks whether to open the Ecosystem page. On yes it saves a new id as "EcosystemToken", which
 * later taps reuse, and opens the page with it.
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
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                    builder.build().launchUrl(requireContext(), Uri.parse("https://ecosystem.life/NottingHillCarnival?uid=" + token));
                })
                .setNegativeButton(android.R.string.no, null)
                .create();
    }
}
