package app.repository

/**
 * The page token of the pull: where the next GetUpdates continues ("" from the start).
 */
interface PaginationRepository {
    var pageToken: String
}
