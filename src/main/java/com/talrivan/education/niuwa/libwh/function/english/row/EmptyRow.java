package com.talrivan.education.niuwa.libwh.function.english.row;

class EmptyRow {
    EmptyRow() {
    }
}
