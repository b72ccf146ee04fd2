package menu;

/**
 * One entry of the user-centre menu: its id, title, icon (a drawable id), a second line and, for some
 * entries, a tip shown beside it.
 */
public class MenuItem2 {

    public String id;

    public String title;

    public int icon;

    public String subtitle;

    public String tip;

    public MenuItem2(String id, String title, int icon, String subtitle) {
        this(id, title, icon, subtitle, "");
    }

    public MenuItem2(String id, String title, int icon, String subtitle, String tip) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.tip = tip;
    }
}
