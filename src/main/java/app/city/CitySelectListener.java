package app.city;

/** Receives the city the user picked in a city list dialog. */
public interface CitySelectListener {
    void onSelected(String city);
}
