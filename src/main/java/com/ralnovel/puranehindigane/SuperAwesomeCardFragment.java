/*
 * Builds a fragment whose view is an empty FrameLayout filling its parent. The position given to
 * newInstance is stored in the argument Bundle and read back in onCreate, so the value is still
 * there when the system recreates the fragment from its arguments.
 */
package com.ralnovel.puranehindigane;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SuperAwesomeCardFragment extends Fragment
{

    private static final String ARG_POSITION = "position";

    private int position;

    /**
     * Use this factory instead of the constructor: onCreate reads the position from the arguments,
     * and without setArguments getArguments() would return null and the getInt call would throw.
     */
    public static SuperAwesomeCardFragment newInstance( int position )
    {
        SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
        Bundle b = new Bundle();
        b.putInt( ARG_POSITION, position );
        f.setArguments( b );
        return f;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // This runs before onCreateView, so position is set by the time any view is built.
        position = getArguments().getInt( ARG_POSITION );

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT );
        FrameLayout preview = new FrameLayout( getActivity() );

        preview.setLayoutParams( layoutParams );
        int sizeInDP = 3;

        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, sizeInDP, getResources().getDisplayMetrics() );
         return preview;
    }

}
