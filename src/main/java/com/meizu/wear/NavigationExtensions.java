/*
 * Gives a BottomNavigationView one NavHostFragment per navigation graph, each kept in the
 * FragmentManager under a tag derived from its list index, and switches between them by attaching
 * one and detaching the rest. setupBottomNavigation finds or creates every host and attaches only
 * the one whose graph id equals the selected item id. It then maps graph ids to tags, installs the
 * select and reselect listeners, and lets setupNavHosts route the activity intent's deep link. The
 * returned LiveData holds the NavController of the visible host and changes on each switch. Menu
 * item ids must equal graph ids, since tagMap is keyed by graph id but read with item ids.
 */
package com.meizu.wear;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import timber.log.Timber;

public final class NavigationExtensions {
    /**
     * commitNow applies the change synchronously; only the first host is made the primary
     * navigation fragment here.
     */
    public static void attachFragment(FragmentManager fragmentManager, NavHostFragment firstFragment, boolean isFirstFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.attach(firstFragment);
        if (isFirstFragment) {
            transaction.setPrimaryNavigationFragment(firstFragment);
        }
        transaction.commitNow();
    }

    public static void detachFragment(FragmentManager fragmentManager, NavHostFragment fragment) {
        fragmentManager.beginTransaction().detach(fragment).commitNow();
    }

    /**
     * Index 0 gives "bottomNavigation#0"; the same index always yields the same tag, so after
     * recreation findOrAddNavHost finds the restored fragment instead of adding a duplicate.
     */
    public static String getNavHostTag(int index) {
        return "bottomNavigation#" + index;
    }

    /**
     * Returns the fragment already registered under the tag, or creates one for navGraphId and
     * adds it synchronously into containerId so the caller can read its NavController at once.
     */
    public static NavHostFragment findOrAddNavHost(FragmentManager fragmentManager, String tag, int navGraphId, int containerId) {
        Timber.e(tag + " " + navGraphId + " " + containerId);
        NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (navHostFragment != null) {
            return navHostFragment;
        } else {
            Timber.e("obtain navHost Fragment " + navGraphId);
            navHostFragment = NavHostFragment.create(navGraphId);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, navHostFragment, tag);
            transaction.commitNow();
        }
        return navHostFragment;
    }

    public static void setupNavHosts(BottomNavigationView bottomNavigationView, ArrayList<Integer> navhosts, FragmentManager fragmentManager, Intent activityIntent) {
        for (int index = 0; index < navhosts.size(); index++) {
            String tag = getNavHostTag(index);
            NavHostFragment navHostFragment = findOrAddNavHost(fragmentManager, tag, navhosts.get(index), R.id.navHostContainer);
            // Each host whose controller accepts the intent's deep link gets its menu item
            // selected; because setupBottomNavigation installs the selection listener before
            // calling this, that selection performs the attach/detach switch.
            if (navHostFragment.getNavController().handleDeepLink(activityIntent)) {
                // Skips an item that is already selected, which would otherwise fire the reselect
                // listener and pop its stack.
                if (bottomNavigationView.getSelectedItemId() != navHostFragment.getNavController().getGraph().getId()) {
                    bottomNavigationView.setSelectedItemId(navHostFragment.getNavController().getGraph().getId());
                    Timber.e("selected item id " + navHostFragment.getNavController().getGraph().getId());
                }
            }
        }
    }

    public static void setReselectListener(BottomNavigationView bottomNavigationView, SparseArray<String> tagMap, FragmentManager fragmentManager) {
        // Reselecting an item pops that host back to its graph's start destination, keeping the
        // start destination itself because inclusive is false.
        bottomNavigationView.setOnNavigationItemReselectedListener(menuItem -> {
            String newTag = tagMap.get(menuItem.getItemId());
            Timber.e("reselected item " + menuItem.getItemId() + " " + newTag);
            NavHostFragment selectedFragment = (NavHostFragment) fragmentManager.findFragmentByTag(newTag);
            NavController navController = selectedFragment.getNavController();
            navController.popBackStack(navController.getGraph().getStartDestination(), false);
        });
    }

    public static LiveData<NavController> setupBottomNavigation(
            final BottomNavigationView bottomNavigationView, ArrayList<Integer> graphIds, final FragmentManager fragmentManager,
            Intent splashActivityIntent) {
        // Maps graph id (used as menu item id) to the host's fragment tag, for both listeners.
        final SparseArray<String> tagMap = new SparseArray<>();
        final MutableLiveData<NavController> navController = new MutableLiveData<>();

        int index = 0;

        for (int graphId : graphIds) {
            int currentIndex = index;

            String fragmentTag = getNavHostTag(currentIndex);
            NavHostFragment navHostFragment = findOrAddNavHost(fragmentManager, fragmentTag, graphId, R.id.navHostContainer);
            int itemId = navHostFragment.getNavController().getGraph().getId();
            Timber.e("for each " + itemId + " " + bottomNavigationView.getSelectedItemId());
            tagMap.put(itemId, fragmentTag);

            // Only the host matching the current selection stays attached; it is made primary only
            // when it is at index 0.
            if (bottomNavigationView.getSelectedItemId() == itemId) {
                navController.setValue(navHostFragment.getNavController());
                attachFragment(fragmentManager, navHostFragment, currentIndex == 0);
            } else {
                detachFragment(fragmentManager, navHostFragment);
            }
            index = currentIndex + 1;
        }

        // One-element array so the selection lambda can update the current tag despite captured
        // locals having to be effectively final.
        String[] selectedItemTag = new String[1];
        selectedItemTag[0] = tagMap.get(bottomNavigationView.getSelectedItemId());

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // Once state is saved a fragment transaction cannot be committed, so it returns false
            // and the selection does not change.
            if (fragmentManager.isStateSaved()) {
                return false;
            }

            String newlySelectedItemTag = tagMap.get(item.getItemId());
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Choosing the tab already shown returns false; a different tab builds one transaction
            // that attaches the new host, makes it primary and detaches every other tag.
            if (!selectedItemTag[0].equals(newlySelectedItemTag)) {
                Timber.e("onNavigationItemSelected selected itemtag");
                NavHostFragment selectedFragment = (NavHostFragment) fragmentManager.findFragmentByTag(newlySelectedItemTag);
                Timber.e("onNavigationItemSelected first fragmenttag " + newlySelectedItemTag);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.attach(selectedFragment);
                transaction.setPrimaryNavigationFragment(selectedFragment);

                for (int i = 0; i < tagMap.size(); i++) {
                    String fragm = tagMap.valueAt(i);
                    if (!fragm.equals(newlySelectedItemTag)) {
                        Timber.e("onNavigationItemSelected detach: " + i + fragm);
                        transaction.detach(fragmentManager.findFragmentByTag(fragm));
                    }
                }
                // Lets the FragmentManager reorder and merge the attach and detach operations of
                // this one transaction.
                transaction.setReorderingAllowed(true);
                // Commits asynchronously, unlike commitNow in the helpers, so the switch is
                // applied after the listener returns.
                transaction.commit();

                selectedItemTag[0] = newlySelectedItemTag;
                navController.setValue(selectedFragment.getNavController());
                fragmentManager.popBackStack(selectedFragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
            return false;
        });

        // Listeners are installed before setupNavHosts so that a deep-link selection goes through
        // the selection listener.
        setReselectListener(bottomNavigationView, tagMap, fragmentManager);
        setupNavHosts(bottomNavigationView, graphIds, fragmentManager, splashActivityIntent);
        return navController;
    }
}
