/*
 * Shows a player's profile: personal details, club, contract, market value and transfer history.
 * onCreateView inflates the layout, and bindViews caches the views and hides both detail sections.
 * A PlayerDetailTask is then started with this fragment. showPlayerInfo fills the views from a
 * PlayerDetail, reveals the sections, and hands the statistics and a goalkeeper flag to the
 * hosting PlayerInfoActivity.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.PlayerInfoActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

public class PlayerInfoFragment extends Fragment {

    private TextView nationality;
    private TextView age;
    private TextView birthDate;
    private TextView height;
    private TextView weight;
    private TextView foot;
    private TextView position;
    private TextView shirtNumber;
    private TextView marketValue;
    private TextView club;
    private TextView contract;
    private ListView transferList;

    private LinearLayout detailInfoLayout;
    private LinearLayout detailInfoAllLayout;


    ProgressBar progressBar;

    public static PlayerInfoFragment newInstance(){
        return new PlayerInfoFragment();
    }

    private void bindViews(View view){
        nationality = (TextView) view.findViewById(R.id.tvPlayerDetailNationality);
        age = (TextView) view.findViewById(R.id.tvPlayerDetailOld);
        birthDate = (TextView) view.findViewById(R.id.tvPlayerDetailBirthDate);
        height = (TextView) view.findViewById(R.id.tvPlayerDetailHeight);
        weight = (TextView) view.findViewById(R.id.tvPlayerDetailWeight);
        foot = (TextView) view.findViewById(R.id.tvPlayerDetailFoot);
        position = (TextView) view.findViewById(R.id.tvPlayerDetailPosition);
        shirtNumber = (TextView) view.findViewById(R.id.tvPlayerDetailShirtNumber);
        marketValue = (TextView) view.findViewById(R.id.tvPlayerDetailValue);
        club = (TextView) view.findViewById(R.id.tvPlayerDetailClub);
        contract = (TextView) view.findViewById(R.id.tvPlayerDetailContract);

        ListView topList = (ListView) view.findViewById(R.id.lvFragmentPlayerInfoTop);
        // The top list is given a single empty-string row through a plain ArrayAdapter.
        topList.setAdapter(new ArrayAdapter(getActivity() ,android.R.layout.simple_list_item_1,
                new String[]{""}));

        transferList = (ListView) view.findViewById(R.id.lvFragmentPlayerInfoTransfer);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarFragmentPlayerInfo);

        detailInfoLayout = (LinearLayout)view.findViewById(R.id.layoutPlayerDetailInfo);
        detailInfoAllLayout = (LinearLayout)view.findViewById(R.id.layoutPlayerDetailInfoAll);

        // Both sections stay hidden until showPlayerInfo runs.
        detailInfoLayout.setVisibility(View.GONE);
        detailInfoAllLayout.setVisibility(View.GONE);
    }

    /**
     * Expects the string getters of pDetail to return non-null values; the literal text "null" is
     * treated as missing.
     */
    void showPlayerInfo(PlayerDetail pDetail){
        boolean gk = false;
        detailInfoAllLayout.setVisibility(View.VISIBLE);

        // The summary section appears if there is a positive market value with a currency other
        // than "null", a positive age, or a positive shirt number.
        if ((pDetail.getMarketValue() > 0 && !pDetail.getMarketValueCurrency().equalsIgnoreCase("null"))
                || pDetail.getAge() > 0 || pDetail.getShirtNumber() > 0)
            detailInfoLayout.setVisibility(View.VISIBLE);

        if (!pDetail.getNationality().isEmpty() && !pDetail.getNationality().equalsIgnoreCase("null"))
            nationality.setText(pDetail.getNationality());
        // The birth date is shown only with a positive age, formatted as dd-MM-yyyy from the Unix
        // time.
        if (pDetail.getAge() > 0){
            age.setText(pDetail.getAge() + " " + getString(R.string.tuoi));
            birthDate.setText(
                    AppUtils.formatUnixTime(pDetail.getDateOfBirthTime(),"dd-MM-yyyy"));
        }
        if (pDetail.getHeight() > 0) {
            height.setText(pDetail.getHeight() + " cm");
        }

        if (pDetail.getWeight() > 0)
            weight.setText(pDetail.getWeight() + " kg");


        String mFoot = pDetail.getPreferredFoot();

        mFoot = pDetail.getPreferredFoot();
        // Maps Left, Right and Both, ignoring case, to localized text; anything else, including an
        // empty string, shows "-".
        if (mFoot.equalsIgnoreCase("Left"))
            mFoot = getString(R.string.statistic_foot_left);
        else if (mFoot.equalsIgnoreCase("Right"))
            mFoot = getString(R.string.statistic_foot_right);
        else if (mFoot.equalsIgnoreCase("Both"))
            mFoot = getString(R.string.statistic_foot_both);
        else mFoot =  "-";

        foot.setText(mFoot);

        String mPosition = pDetail.getPosition();
        // F, G, D and M map to localized names and "null" maps to "-"; any other code is shown
        // unchanged. Only G sets gk.
        if (mPosition.equalsIgnoreCase("F")) {
            mPosition = getString(R.string.statistic_positon_f);
        }else if (mPosition.equalsIgnoreCase("G")) {
            mPosition = getString(R.string.statistic_positon_g);
            gk = true;
        }else if (mPosition.equalsIgnoreCase("D")) {
            mPosition = getString(R.string.statistic_positon_d);
        }
        else if (mPosition.equalsIgnoreCase("M")) {
            mPosition = getString(R.string.statistic_positon_m);
        }
        else if (mPosition.equalsIgnoreCase("null"))
            mPosition = "-";

        position.setText(mPosition);

        // The shirt number is printed even when it is 0.
        shirtNumber.setText(pDetail.getShirtNumber() + "");

        try{
            // Values above one million show in millions and others in thousands. For example,
            // 2500000 gives "2.5 M" and 750000 gives "750.0 K", while exactly 1000000 gives
            // "1000.0 K" because the test is strict. Non-positive values leave the field
            // untouched.
            if (pDetail.getMarketValue() > 0) {
                if (pDetail.getMarketValue() > 1000000) {
                    marketValue.setText(pDetail.getMarketValue() / 1000000.00 + " M " + pDetail.getMarketValueCurrency());
                } else {
                    marketValue.setText(pDetail.getMarketValue() / 1000.00 + " K " + pDetail.getMarketValueCurrency());
                }
            }
        }catch (Exception e){}
        // The color is applied whether or not a value was set.
        marketValue.setTextColor(getResources().getColor(R.color.value_player));

        if (!pDetail.getTeamName().isEmpty() && !pDetail.getTeamName().equalsIgnoreCase("null"))
            club.setText(pDetail.getTeamName());

        // The contract end shows only for a positive time, prefixed by a localized label.
        if (pDetail.getContractTime() > 0)
            contract.setText(getString(R.string.statistic_contract) + " "
                    + AppUtils.formatUnixTime(pDetail.getContractTime(),"dd-MM-yyyy"));

        if (pDetail.hasTransferHistory()) {

            transferList.setAdapter(new TransferAdapter(this , getActivity() ,
                    R.layout.item_lv_player_transfer, pDetail.getTransfers()));
            // Sets the list height to one row's dimension times the transfer count so every row is
            // laid out at once, e.g. 3 transfers at 50px give 150px.
            int height = (int)getResources().getDimension(R.dimen.height_item_lv_player_transfer);
            transferList.getLayoutParams().height = height * pDetail.getTransfers().size();
            transferList.requestLayout();
        }

        ((PlayerInfoActivity)getActivity()).setPlayers(pDetail.getStatistics(), gk);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params on the XML root are ignored.
        ViewGroup rs =
                (ViewGroup)inflater.inflate(R.layout.fragment_player_info, null);

        bindViews(rs);

        // Loading starts when the view is created, once per view.
        new PlayerDetailTask(this).execute(new Void[0]);



        return rs;
    }
}
