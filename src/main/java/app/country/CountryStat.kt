package app.country

/** A country of the country competition (flag, name, score), as the country picker lists it. */
typealias CountryStat = com.selnovo.wordrush.core.network.CountrySeasonRow
