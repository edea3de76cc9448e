package com.tallario.bongda0h;

class HeadToHeadPageListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final AcHeadToHead activity;

    HeadToHeadPageListener(AcHeadToHead achead)
    {
        super();
        activity = achead;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    /**
     * Positions 0 to 2 call reloadIfNeeded on the fragment shown there: scheduled, live and result,
     * or scheduled and result without the middle page. Other positions do nothing.
     */
    @Override
    public void onPageSelected(int i)
    {
        switch (i)
        {
        default:
            return;

        case 0:
            activity.scheduledFragment.reloadIfNeeded();
            return;

        case 1:
            (activity.hasMiddlePage() ? activity.liveFragment : activity.resultFragment).reloadIfNeeded();
            return;

        case 2:
            activity.resultFragment.reloadIfNeeded();
            break;
        }
    }
}
