package flyme.support.v7.view.menu;

/** Shows a {@link MenuBuilder}'s items. */
public interface MenuPresenter {
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
