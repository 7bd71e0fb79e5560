/*
 * Fragment that lists the open cities stored in the app's DAO session and marks the one matching
 * the saved home city as selected. onCreateView binds the ContactListView and calls
 * getOpenCityList. That method builds one CityItem per stored city, attaches a CityAdapter with
 * fast scroll, and forwards taps to selectCityViewModal.selectCity. The fragment is registered
 * with the default EventBus from onCreate to onDestroy. During that time onEventMainThread handles
 * RefreshSelectCityEvent by re-marking the selection and refreshing the adapter.
 */
package com.calderex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.CalderexApplication;
import com.calderex.activity.OpenCityModle;
import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.event.RefreshSelectCityEvent;
import com.calderex.uikit.citylist.widget.ContactItemInterface;
import com.calderex.uikit.citylist.widget.ContactListView;
import com.calderex.user.adapter.CityAdapter;
import com.calderex.user.model.CityItem;
import com.calderex.user.viewModal.SelectCityViewModal;
import com.calderex.utils.PinYinUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseNetFragment {
    public SelectCityViewModal selectCityViewModal;
    @Bind(R.id.open_city_listview)
    ContactListView open_city_listview;
    /**
     * Once getOpenCityList has run, contactList and list point to the same list object, so the
     * click handler and the event handler index the same items.
     */
    private List<ContactItemInterface> contactList;
    private List<ContactItemInterface> list;
    private List<OpenCityModle> openCityNames;
    private CityAdapter adapter;

    public static final CityFragment newInstance(SelectCityViewModal selectCityViewModal) {
        CityFragment f = new CityFragment();
        f.selectCityViewModal = selectCityViewModal;
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onEventMainThread needs list and adapter, and these exist only after onCreateView has
        // called getOpenCityList.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_city, container, false);
        ButterKnife.bind(this, root);
        // Reassigns the same list that getOpenCityList already stored in contactList.
        contactList = getOpenCityList();

        return root;
    }

    public List<ContactItemInterface> getOpenCityList() {
        list = new ArrayList<>();
        openCityNames = new ArrayList<>();
        // Loads every OpenCityModle row; the empty list created just above is replaced by this
        // result.
        openCityNames = CalderexApplication.getDaoSession(CalderexApplication.getAppContext()).getOpenCityModleDao().loadAll();
        for (int i = 0; i < openCityNames.size(); i++) {
            // Compares each stored name against the saved User_Home_City preference, which
            // defaults to 北京 when unset. For example, with cities A, B and C and a saved home city
            // of B, the items come out A false, B true, C false; duplicate names would all be
            // marked true.
            if (((String) SPUtil.getData(getContext(), "User_Home_City", "北京")).equals(openCityNames.get(i).getName())) {
                // Each CityItem gets the name, its pinyin from PinYinUtil, the numeric id turned
                // into a String by appending an empty string, and the selected flag.
                list.add(new CityItem(openCityNames.get(i).getName(), PinYinUtil.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", true));
            } else {
                list.add(new CityItem(openCityNames.get(i).getName(), PinYinUtil.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", false));
            }
        }
        contactList = list;
        adapter = new CityAdapter(getContext(), R.layout.city_list_item, contactList);
        open_city_listview.setFastScrollEnabled(true);
        open_city_listview.setAdapter(adapter);
        open_city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped item by position in contactList and passes it to the view
                // model.
                selectCityViewModal.selectCity(contactList.get(position));

            }
        });
        return list;
    }

    /**
     * Sets the select flag only on items whose display info equals the event's temp city and
     * clears it on all others. The CityItem cast holds because getOpenCityList fills list only
     * with CityItem instances.
     */
    public void onEventMainThread(RefreshSelectCityEvent temp) {
        for (int i = 0; i < list.size(); i++) {
            if (temp.getTempCity().equals(list.get(i).getDisplayInfo())) {
                ((CityItem) list.get(i)).setSelect(true);
            } else {
                ((CityItem) list.get(i)).setSelect(false);
            }
        }
        // Redraws the rows so they show the updated select flags.
        adapter.notifyDataSetChanged();
    }
}
