package app.graphics

/** One loaded portal page, under the name the page openers use. */
typealias PageState = PageBuilder
