// Stand-in for Serene Seasons' Season (not the real class): the four seasons and their twelve sub-seasons.
package sereneseasons.api.season;

public enum Season {
    SPRING, SUMMER, AUTUMN, WINTER;

    public enum SubSeason {
        EARLY_SPRING(SPRING), MID_SPRING(SPRING), LATE_SPRING(SPRING),
        EARLY_SUMMER(SUMMER), MID_SUMMER(SUMMER), LATE_SUMMER(SUMMER),
        EARLY_AUTUMN(AUTUMN), MID_AUTUMN(AUTUMN), LATE_AUTUMN(AUTUMN),
        EARLY_WINTER(WINTER), MID_WINTER(WINTER), LATE_WINTER(WINTER);

        private final Season season;

        SubSeason(Season season) { this.season = season; }

        public Season getSeason() { return season; }
    }
}
