/*
 * Gson shapes for the quiz: the question list, the answers sent back, and the results. Option
 * carries a local isSelected flag alongside its server fields. SelectedAnswers pairs each question
 * id with an option id and is the body of submitAnswers.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

data class QuestionsData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("questions") val questions: List<Question>? = null
) {
    /**
     * options defaults to empty, so a question without an options key has no options instead of a
     * null list; text maps the question key.
     */
    data class Question(
        @SerializedName("id") val id: String? = null,
        @SerializedName("question") val text: String? = null,
        @SerializedName("options") val options: List<Option> = emptyList()
    ) {
        /**
         * isSelected isn't in the constructor, so equals, hashCode and copy ignore it. Two options
         * with equal id and text compare equal whatever their selection, and copy resets the flag
         * to false.
         */
        data class Option(
            @SerializedName("id") val id: String? = null,
            @SerializedName("option") val text: String? = null
        ) {
            // Set on the phone when the user taps the option; never sent or received.
            @Transient
            var isSelected: Boolean = false
        }
    }
}

data class SelectedAnswer(
    @SerializedName("question_id") val questionId: String? = null,
    @SerializedName("option_id") val optionId: String? = null
)

/**
 * The JSON body of submit_quiz.php.
 */
data class SelectedAnswers(
    @SerializedName("user_id") val user_id: String? = null,
    @SerializedName("answers") val answers: List<SelectedAnswer> = emptyList()
)

data class SubmitAnswerResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/**
 * Each Result gives both the option text and the option ids for the chosen and the correct answer.
 * A right answer is one where selectedOptionId equals correctOptionId.
 */
data class QuizResultListResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("results") val results: List<Result>? = null
) {
    data class Result(
        @SerializedName("question") val question: String? = null,
        @SerializedName("selected_option") val selectedOption: String? = null,
        @SerializedName("correct_option") val correctOption: String? = null,
        @SerializedName("selected_option_id") val selectedOptionId: String? = null,
        @SerializedName("correct_option_id") val correctOptionId: String? = null
    )
}
