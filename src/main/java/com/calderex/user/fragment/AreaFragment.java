/*
 * Fragment that lists the areas of the city currently held in a shared SelectCityViewModal.
 * newInstance keeps the view model only in a field and attaches an empty arguments bundle, so the
 * view model must be set before onCreateView runs. onCreateView inflates the layout and binds
 * area_listview. setAdapter then loads the areas for tempCity and hands them, together with the
 * view model, to an AreaItemAdapter in a vertical list.
 */
package com.calderex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.model.PrePayAreaBean;
import com.calderex.user.adapter.AreaItemAdapter;
import com.calderex.user.viewModal.SelectCityViewModal;
import com.calderex.utils.CityDaoUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaFragment extends BaseNetFragment {
    public SelectCityViewModal selectCityViewModal;
    @Bind(R.id.area_list)
    RecyclerView area_listview;
    public AreaItemAdapter areaItemAdapter;
    public List<PrePayAreaBean> areaBeans;
    public static final AreaFragment newInstance(SelectCityViewModal selectCityViewModal)
    {
        AreaFragment f = new AreaFragment();
        f.selectCityViewModal = selectCityViewModal;
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_area, container, false);
        // Binding has to come before setAdapter, which uses area_listview.
        ButterKnife.bind(this,root);
        setAdapter();
        return root;
    }

    public void setAdapter(){
        // Reads selectCityViewModal.tempCity, so the view model must be non-null here.
        areaBeans = new CityDaoUtil().getAreaList(selectCityViewModal.tempCity);
        // A null result from CityDaoUtil becomes an empty list, so the adapter never receives
        // null.
        if(areaBeans==null){
            areaBeans = new ArrayList<>();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        area_listview.setLayoutManager(mLayoutManager);
        areaItemAdapter = new AreaItemAdapter(getContext(),areaBeans,selectCityViewModal);
        area_listview.setAdapter(areaItemAdapter);
    }
}
