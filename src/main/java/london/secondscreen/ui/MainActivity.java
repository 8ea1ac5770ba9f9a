package london.secondscreen.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.FragmentComingSoonBinding;
import london.secondscreen.model.AppMenu;

/**
 * The main screen: lists the app's menu, from res/raw/menu.json, and opens the item that is tapped
 * or that the starting intent's "content" extra names.
 */
public class MainActivity extends AppCompatActivity {
    protected List<AppMenu> mMenuItems;
    private ListView mMenuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuItems = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.menu)),
                new TypeToken<List<AppMenu>>() {}.getType());
        List<String> titles = new ArrayList<>();
        for (AppMenu item : mMenuItems) {
            titles.add(item.title);
        }
        mMenuList = new ListView(this);
        mMenuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mMenuList.setOnItemClickListener((parent, view, position, id) -> handleMenuItemSelected(mMenuItems.get(position)));
        setContentView(mMenuList);

        String content = getIntent().getStringExtra("content");
        for (AppMenu item : mMenuItems) {
            if (item.content.equals(content)) {
                handleMenuItemSelected(item);
                break;
            }
        }
    }

    /**
     * Shows the item's coming-soon view under its title. Returns true when the item was handled.
     */
    public boolean handleMenuItemSelected(AppMenu appMenu) {
        setTitle(appMenu.title);
        setContentView(FragmentComingSoonBinding.inflate(getLayoutInflater()).getRoot());
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back from an item's view returns to the menu.
        if (mMenuList.getParent() == null) {
            setTitle(R.string.app_name);
            setContentView(mMenuList);
        } else {
            super.onBackPressed();
        }
    }
}
